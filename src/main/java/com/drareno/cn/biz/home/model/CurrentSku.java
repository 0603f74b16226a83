/*
 * Holds the selected SKU of a product as Gson reads it: id, list and real prices as separate
 * objects, stock and discount. The numbers are nullable Integers, so a missing JSON key stays
 * null.
 */
package com.drareno.cn.biz.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrentSku implements Serializable {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("list_price")
    @Expose
    public ListPrice listPrice;
    @SerializedName("real_price")
    @Expose
    public RealPrice realPrice;
    @SerializedName("stock")
    @Expose
    public Integer stock;
    @SerializedName("discount")
    @Expose
    public Integer discount;

    @Override public String toString() {
        return "CurrentSku{" +
            "id=" + id +
            ", listPrice=" + listPrice +
            ", realPrice=" + realPrice +
            ", stock=" + stock +
            ", discount=" + discount +
            '}';
    }
}
