/*
 * Holds one product as Gson reads it, nesting a CurrentSku for prices and stock, a Merchant and a
 * list of Image objects. Most fields are boxed, so absent keys stay null. collecting is a
 * primitive boolean and so defaults to false. The no-arg constructor gives images an empty list
 * before any JSON is applied.
 */
package com.drareno.cn.biz.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product  implements Serializable {

    /**
     * The selected SKU, whose prices sit in nested ListPrice and RealPrice objects.
     */
    @SerializedName("current_sku")
    @Expose
    public CurrentSku currentSku;
    @SerializedName("fav_count")
    @Expose
    public Integer favCount;
    @SerializedName("favorite")
    @Expose
    public Boolean favorite;
    /**
     * Three separate identifiers are read from their own keys: id here, plus product_id and sku_id
     * below.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("images")
    @Expose
    public List<Image> images;
    @SerializedName("like_count")
    @Expose
    public Integer likeCount;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("merchant")
    @Expose
    public Merchant merchant;
    @SerializedName("merchant_id")
    @Expose
    public Integer merchantId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("product_id")
    @Expose
    public Integer productId;
    @SerializedName("review_count")
    @Expose
    public Integer reviewCount;
    @SerializedName("score")
    @Expose
    public Integer score;
    @SerializedName("sku_id")
    @Expose
    public Integer skuId;
    /**
     * Read from the camel-case key isCollecting, unlike the snake-case keys above. Because the
     * field is primitive, a missing key leaves it false, not null.
     */
    @SerializedName("isCollecting")
    @Expose
    public boolean collecting;

    /**
     * Gson uses this no-arg constructor, so a JSON object without an images key still yields an
     * empty list instead of null.
     */
    public Product() {
        this.images = new ArrayList<>();
    }

    @Override public String toString() {
        return "Product{" +
            "currentSku=" + currentSku +
            ", favCount=" + favCount +
            ", favorite=" + favorite +
            ", id=" + id +
            ", images=" + images +
            ", likeCount=" + likeCount +
            ", location='" + location + '\'' +
            ", merchant=" + merchant +
            ", merchantId=" + merchantId +
            ", name='" + name + '\'' +
            ", productId=" + productId +
            ", reviewCount=" + reviewCount +
            ", score=" + score +
            ", skuId=" + skuId +
            '}';
    }
}
