/*
 * Wraps the product object of a detail response; ProductDetailResult creates an empty one when
 * none was parsed.
 */
package com.drareno.cn.biz.test.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductData {

  @Expose @SerializedName("product") public Product product;

  /**
   * Links back to the owning ProductDetailResult.
   */
  final ProductDetailResult parent;

  public ProductData(ProductDetailResult parent) {
    this.parent = parent;
  }

  @Override public String toString() {
    return "Data{" + "product=" + product + '}';
  }
}
