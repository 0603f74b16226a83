/*
 * Wraps the product object found under the data key of a detail response and keeps the
 * ProductDetailRsp that created it.
 */
package com.drareno.cn.biz.productdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetailData {
    final ProductDetailRsp owner;
    public ProductDetailData(ProductDetailRsp owner){
        this.owner = owner;
    }
    @SerializedName("product")
    @Expose
    public Product product;

    @Override
    public String toString() {
        return "Data{" +
                "product=" + product +
                '}';
    }
}
