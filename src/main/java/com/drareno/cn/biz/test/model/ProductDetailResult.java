/*
 * A product-detail response whose data accessors never return null; if nothing was parsed, an
 * empty ProductData is created and kept.
 */
package com.drareno.cn.biz.test.model;

import com.drareno.cn.bean.BaseResponse;

public class ProductDetailResult extends BaseResponse<ProductData> {
  @Override public ProductData getData() {
    return getProductData();
  }

  public ProductData getProductData() {
    if (data == null) {
      data = new ProductData(this);
    }
    return data;
  }

}
