/*
 * Callbacks to the product detail screen: deliver a detail response and toggle loading.
 */
package com.drareno.cn.biz.productdetail.view;

import com.drareno.cn.biz.productdetail.model.ProductDetailRsp;

public interface ProductDetailView {
    void showProduct(ProductDetailRsp product);
    void setLoading(boolean isLoading);
}
