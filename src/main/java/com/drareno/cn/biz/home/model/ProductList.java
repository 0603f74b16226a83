/*
 * Product response that creates its data on demand, so getData and getProductData never return
 * null.
 */
package com.drareno.cn.biz.home.model;

import com.drareno.cn.bean.BaseResponse;

public class ProductList extends BaseResponse<ProductData>{

  @Override public ProductData getData() {
    return getProductData();
  }

  @Override
  public String toString() {
    return "ProductList{" +
        "code=" + code +
        ", data=" + data +
        ", msg=" + msg +
        ", success=" + success +
        '}';
  }

  /**
   * When the inherited data field is null, stores a new empty ProductData so later calls return
   * that same object. Otherwise it casts the existing data.
   */
  public ProductData getProductData(){
    if (data == null){
      this.data = new ProductData();
    }
    return (ProductData) data;
  }
}
