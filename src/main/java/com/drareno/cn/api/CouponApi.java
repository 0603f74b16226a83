/*
 * Retrofit interface that lists coupons with query parameters chosen by the caller and applies one
 * coupon to the current user by posting to its id with no body.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.coupon.model.CouponDetailResult;
import com.drareno.cn.biz.coupon.model.CouponListResult;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.QueryMap;

import rx.Observable;

public interface CouponApi {
    // get coupon list
    @GET("/coupon/list")
    Observable<CouponListResult> getCouponList(@QueryMap Map<String, String> map);

    // apply coupon to user
    @POST("/coupon/{coupon_id}/apply")
    Observable<CouponDetailResult> getCoupon(@Path("coupon_id") int coupon_id);

}
