/*
 * Holds one banner entry as Gson reads it from JSON, with each field bound to its own key. The
 * class is Serializable, and toString prints all five fields.
 */
package com.drareno.cn.biz.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class Banner implements Serializable {

    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("image")
    @Expose
    public String image;
    /**
     * Holds the string pairs from the JSON params object. HashMap is itself Serializable, so a
     * banner with params can still be serialized whole.
     */
    @SerializedName("params")
    @Expose
    public HashMap<String,String> params;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("uri")
    @Expose
    public String uri;

    @Override public String toString() {
        return "Banner{" +
            "action='" + action + '\'' +
            ", image='" + image + '\'' +
            ", params=" + params +
            ", title='" + title + '\'' +
            ", uri='" + uri + '\'' +
            '}';
    }
}
