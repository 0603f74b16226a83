/*
 * Gson model of one image attached to a review, with the same keys as ProductImage plus a desc
 * text.
 */
package com.drareno.cn.biz.productdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 单条评论的配图
 */
public class ReviewImage {
    @SerializedName("desc")
    @Expose
    public String desc;
    @SerializedName("h")
    @Expose
    public Integer height;
    /**
     * Thumbnail sizes are Integers here, unlike the String fields ProductImage maps from the same
     * t_h and t_w keys, so the two image types need different handling.
     */
    @SerializedName("t_h")
    @Expose
    public Integer thumbHeight;
    @SerializedName("t_w")
    @Expose
    public Integer thumbWidth;
    @SerializedName("thumb")
    @Expose
    public String thumb;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("w")
    @Expose
    public Integer width;

    @Override
    public String toString() {
        // The labels h, tH and tW follow the JSON keys rather than the field names.
        return "Image{" +
                "desc='" + desc + '\'' +
                ", h=" + height +
                ", tH=" + thumbHeight +
                ", tW=" + thumbWidth +
                ", thumb='" + thumb + '\'' +
                ", url='" + url + '\'' +
                ", w=" + width +
                '}';
    }
}
