/*
 * Describes a product image read from JSON and maps the short keys h, w, t_h and t_w onto readable
 * names. Full-size dimensions come as Integer, thumbnail dimensions as String.
 */
package com.drareno.cn.biz.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {

    @SerializedName("h")
    @Expose
    public Integer height;
    /**
     * This is a String, unlike height, so any numeric use needs parsing first.
     */
    @SerializedName("t_h")
    @Expose
    public String thumbHeight;
    @SerializedName("t_w")
    @Expose
    public String thumbWidth;
    @SerializedName("thumb")
    @Expose
    public String thumb;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("w")
    @Expose
    public Integer width;

    @Override public String toString() {
        return "Image{" +
            "h=" + height +
            ", tH='" + thumbHeight + '\'' +
            ", tW='" + thumbWidth + '\'' +
            ", thumb='" + thumb + '\'' +
            ", url='" + url + '\'' +
            ", w=" + width +
            '}';
    }
}
