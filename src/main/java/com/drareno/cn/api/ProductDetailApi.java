/*
 * Retrofit interface that loads a product's reviews by product id and one SKU's detail by SKU id;
 * the two ids are different keys.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.productdetail.model.ProductCommentsRsp;
import com.drareno.cn.biz.productdetail.model.ProductDetailRsp;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface ProductDetailApi {
    @GET("/product/{product_id}/reviews")
    Observable<ProductCommentsRsp> getProductComments(@Path("product_id") int product_id);

    @GET("/product/sku/{skuId}")
    Observable<ProductDetailRsp> getProductDetail(@Path("skuId") int sku_id);
}
