/*
 * Gson model of one purchasable variant of a product; Product carries a list of these and a
 * current one.
 */
package com.drareno.cn.biz.productdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 商品具体型号/规格等
 */
public class Sku {
    @SerializedName("discount")
    @Expose
    public Integer discount; // 折扣
    @SerializedName("id")
    @Expose
    public Integer id;
    /**
     * Both price maps pair string keys with Integer amounts, and each is null if its key is
     * missing.
     */
    @SerializedName("list_price")
    @Expose
    public HashMap<String, Integer> listPrice; // 原价，列表价
    @SerializedName("real_price")
    @Expose
    public HashMap<String, Integer> realPrice; // 真实售价
    @SerializedName("spec")
    @Expose
    public HashMap<String, String> spec;
    /**
     * Primitive int, so an absent stock reads as 0 rather than null, unlike the boxed fields.
     */
    @SerializedName("stock")
    @Expose
    public int stock; // 库存
    /**
     * Where this SKU ships from; the chooser shows it as the product's location once chosen.
     */
    @SerializedName("location")
    @Expose
    public String location;

    @Override
    public String toString() {
        return "Sku{" +
                "discount=" + discount +
                ", id=" + id +
                ", listPrice=" + listPrice +
                ", realPrice=" + realPrice +
                ", spec=" + spec +
                ", stock=" + stock +
                '}';
    }
}
