/*
 * One sku of a cart item: an integer id and stock, list and real prices as string-to-integer maps,
 * and spec as string-to-string pairs. Its id is the key CartPresenter uses when it rebuilds cart
 * quantities.
 */
package com.drareno.cn.biz.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class Sku {
    @Expose @SerializedName("id")public Integer id;
    @Expose @SerializedName("list_price")public HashMap<String, Integer> listPrice;
    @Expose @SerializedName("real_price")public HashMap<String, Integer> realPrice;
    @Expose @SerializedName("spec")public HashMap<String, String> spec;
    @Expose @SerializedName("stock")public Integer stock;

    @Override
    public String toString() {
        // stock is not included in this string.
        return "Sku{" +
                "id=" + id +
                ", listPrice=" + listPrice +
                ", realPrice=" + realPrice +
                ", spec=" + spec +
                '}';
    }
}
