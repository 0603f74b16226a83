/*
 * Gson model of one product picture with full and thumbnail URLs and sizes; the JSON uses the
 * short keys h, w, t_h and t_w.
 */
package com.drareno.cn.biz.productdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 商品图片
 */
public class ProductImage {
    @SerializedName("h")
    @Expose
    public Integer height;
    /**
     * Thumbnail sizes are held as strings here, unlike the Integer thumbnail sizes in ReviewImage,
     * so numeric use needs parsing.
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

    @Override
    public String toString() {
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
