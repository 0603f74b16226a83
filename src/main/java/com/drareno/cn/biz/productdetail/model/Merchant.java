/*
 * Gson model of the merchant that owns a product, mapping the JSON keys id, name and score onto
 * public fields; Product holds one in its merchant field.
 */
package com.drareno.cn.biz.productdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 商品所属商家
 */
public class Merchant {
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("score")
    @Expose
    public Integer score;

    @Override
    public String toString() {
        return "Merchant{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", score=" + score +
                '}';
    }
}
