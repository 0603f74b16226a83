/*
 * One variant of a product, with its discount, prices, stock and spec values, filled in by Gson.
 * It is Serializable so it can be stored inside a Product.
 */
package com.drareno.cn.biz.test.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class Sku implements Serializable {

  @Expose @SerializedName("discount") public Integer discount;
  @Expose @SerializedName("id") public Integer id;
  /**
   * A price arrives as a JSON object of integer values under string keys, not as a single number;
   * the server decides the keys, and real_price below uses the same form.
   */
  @Expose @SerializedName("list_price") public HashMap<String, Integer> listPrice;
  @Expose @SerializedName("real_price") public HashMap<String, Integer> realPrice;
  /**
   * Spec values for this variant, given as string pairs.
   */
  @Expose @SerializedName("spec") public HashMap<String, String> spec;
  @Expose @SerializedName("stock") public Integer stock;

  @Override public String toString() {
    return "Sku{"
        + "discount="
        + discount
        + ", id="
        + id
        + ", listPrice="
        + listPrice
        + ", realPrice="
        + realPrice
        + ", spec="
        + spec
        + ", stock="
        + stock
        + '}';
  }
}
