/*
 * Gson model of a product's detail, read from the product key of ProductDetailData. Its fields map
 * JSON keys through @SerializedName and nest the other model types: Merchant for the seller,
 * ProductImage for pictures, and Sku for both the current variant and the full list of variants.
 * Every field is public and filled by deserialization, and toString is the only logic.
 */
package com.drareno.cn.biz.productdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品基本信息
 */
public class Product implements Serializable {
    /**
     * Boxed types such as this Integer stay null when the JSON omits the key, so readers must
     * check before unboxing.
     */
    @SerializedName("category_id")
    @Expose
    public Integer categoryId;
    @SerializedName("current_sku")
    @Expose
    public Sku currentSku;
    @SerializedName("custom_properties")
    @Expose
    public List<HashMap<String, String>> customProperties;
    @SerializedName("desc")
    @Expose
    public String desc; // 商品描述
    @SerializedName("desc_html")
    @Expose
    public String descHtml;
    @SerializedName("fav_count")
    @Expose
    public Integer favCount; // 收藏
    @SerializedName("favorite")
    @Expose
    public Boolean favorite; // 收藏
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("images")
    @Expose
    public List<ProductImage> images;
    @SerializedName("location")
    @Expose
    public String location; // 位置
    @SerializedName("merchant")
    @Expose
    public Merchant merchant; // 所属商家
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("review_count")
    @Expose
    public Integer reviewCount; // 评论数
    @SerializedName("score")
    @Expose
    public Integer score;
    /**
     * All SKUs of the product; when both are deserialized, currentSku is its own object rather
     * than a reference into this list.
     */
    @SerializedName("skus")
    @Expose
    public List<Sku> skus;
    /**
     * Keys are spec names, each mapped to the list of options offered for that spec.
     */
    @SerializedName("specs")
    @Expose
    public Map<String, ArrayList<String>> specs; // 颜色啊，型号啊之类的

    @Override
    public String toString() {
        return "Product{" +
                "categoryId=" + categoryId +
                ", currentSku=" + currentSku +
                ", customProperties=" + customProperties +
                ", desc='" + desc + '\'' +
                ", favCount=" + favCount +
                ", favorite=" + favorite +
                ", id=" + id +
                ", images=" + images +
                ", location='" + location + '\'' +
                ", merchant=" + merchant +
                ", name='" + name + '\'' +
                ", reviewCount=" + reviewCount +
                ", score=" + score +
                ", skus=" + skus +
                ", specs=" + specs +
                '}';
    }
}
