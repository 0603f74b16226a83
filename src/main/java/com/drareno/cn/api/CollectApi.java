/*
 * Single Retrofit call that posts to a product's fav path with no body, taking the int product id
 * from the path.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.common.model.CollectProductRsp;

import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface CollectApi {
  @POST("/product/{product_id}/fav")
    Observable<CollectProductRsp> collectProduct(@Path("product_id") int product_id);
}
