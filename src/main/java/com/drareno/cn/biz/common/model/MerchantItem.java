/*
 * One merchant's group within the cart list: the merchant, its cart items, and list and real price
 * maps keyed by string. CartPresenter walks the items of every group to fill its map from sku id
 * to quantity.
 */
package com.drareno.cn.biz.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class MerchantItem{
    @Expose @SerializedName("items") public List<CartItem> items;
    @Expose @SerializedName("list_price") public HashMap<String, Integer> listPrice;
    @Expose @SerializedName("merchant") public ItemMerchant merchant;
    @Expose @SerializedName("real_price") public HashMap<String, Integer> realPrice;

    @Override
    public String toString() {
        return "MerchantItem{" +
                "items=" + items +
                ", listPrice=" + listPrice +
                ", merchant=" + merchant +
                ", realPrice=" + realPrice +
                '}';
    }
}
