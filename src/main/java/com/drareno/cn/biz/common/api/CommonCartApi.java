/*
 * Declares the two Retrofit calls for the cart as RxJava Observables: a form-encoded POST to
 * /cart/set that sends a single items string, and a GET of /cart/list whose request carries a
 * Cache-Control max-age of 3600 seconds.
 */
package com.drareno.cn.biz.common.api;

import com.drareno.cn.biz.common.model.GetCartListRsp;
import com.drareno.cn.biz.common.model.SetCartRsp;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;

import rx.Observable;

public interface CommonCartApi {

    /**
     * CartPresenter builds the items value as one productId:quantity pair, for example 12:3.
     */
    @FormUrlEncoded
    @POST("/cart/set")
    Observable<SetCartRsp> setCart(@Field("items") String items);

    @GET("/cart/list")
    @Headers("Cache-Control: max-age=3600")
    Observable<GetCartListRsp> getCartList();
}
