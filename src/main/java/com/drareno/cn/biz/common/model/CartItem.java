/*
 * One cart line read from JSON, holding the product, its sku and the quantity, plus two boolean
 * flags with no JSON mapping that start false.
 */
package com.drareno.cn.biz.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartItem {
    @Expose @SerializedName("product") public Product product;
    @Expose @SerializedName("quantity") public Integer quantity;
    @Expose @SerializedName("sku") public Sku sku;

    /**
     * toString prints this flag as isChecked, while expanded is left out of the string.
     */
    public boolean checked;
    public boolean expanded;

    @Override
    public String toString() {
        return "Item{" +
                "product=" + product +
                ", quantity=" + quantity +
                ", sku=" + sku +
                ", isChecked=" + checked +
                '}';
    }
}
