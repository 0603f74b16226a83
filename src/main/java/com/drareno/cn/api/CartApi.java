package com.drareno.cn.api;

import com.drareno.cn.biz.cart.model.CouponRsp;
import com.drareno.cn.biz.cart.model.CouponSearchRsp;
import com.drareno.cn.biz.cart.model.ExpressFeeRsp;
import com.drareno.cn.biz.cart.model.PlaceOrderRsp;
import com.drareno.cn.biz.common.model.GetCartListRsp;
import com.drareno.cn.biz.common.model.SetCartRsp;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

import rx.Observable;

/**
 * Retrofit interface for the checkout flow: read and replace the cart, look up usable coupons,
 * redeem a coupon code, price shipping and place the order. Line items travel as single strings
 * (items, sku_info, coupons), so callers must serialize their lists into one value before calling.
 */
public interface CartApi {
    @GET("/cart/list")
    Observable<GetCartListRsp> getCartList();

    @FormUrlEncoded
    @POST("/cart/set")
    Observable<SetCartRsp> setCart(@Field("items") String items);

    @GET("/coupon/usable")
    Observable<CouponSearchRsp> searchCoupon(@Query("sku_info") String skuInfo);

    @FormUrlEncoded
    @POST("/coupon/exchange")
    Observable<CouponRsp> getCouponFromCode(@Field("code") String code);

    /**
     * Each map entry becomes one query parameter, so an empty map sends the request with none.
     */
    @GET("/order/express-fee")
    Observable<ExpressFeeRsp> getExpressFee(@QueryMap Map<String, String> map);

    /**
     * address_id is a String here, while AddressApi passes address ids as int.
     */
    @FormUrlEncoded
    @POST("/order")
    Observable<PlaceOrderRsp> placeOrder(@Field("address_id") String address_id,
                                  @Field("sku_info") String sku_info,
                                  @Field("coupons") String coupons);
}
