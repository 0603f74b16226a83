/*
 * Gson-mapped single home icon: its action, title, image, uri and a map of string parameters, each
 * read from the JSON key of the same name.
 */
package com.drareno.cn.biz.splash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class IconEntry implements Serializable  {
    @Expose
    @SerializedName(value = "action")
    public String action;
    @Expose
    @SerializedName(value = "title")
    public String title;
    @Expose
    @SerializedName(value = "image")
    public String image;
    @Expose
    @SerializedName(value = "uri")
    public String uri;
    @Expose
    @SerializedName(value = "params")
    public HashMap<String, String> params;
}
