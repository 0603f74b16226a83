/*
 * Retrofit interface for orders after they are placed: paged listing, detail, cancelling with a
 * reason, logistics, confirming receipt, preparing payment on the wechat and alipay paths, and
 * reporting the payment outcome. Order ids are ints placed in the path, except in the two prepare
 * calls, which send order_id as a form field.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.orders.model.CancelOrderRsp;
import com.drareno.cn.biz.orders.model.ExpressInfoRsp;
import com.drareno.cn.biz.orders.model.OrderDetailRsp;
import com.drareno.cn.biz.orders.model.OrderListRsp;
import com.drareno.cn.biz.orders.model.OrderPayRsp;
import com.drareno.cn.biz.orders.model.PayParamsRsp;
import com.drareno.cn.biz.orders.model.WxPayRsp;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.QueryMap;

import rx.Observable;

public interface OrderApi {
    // order list
    @GET("/order/list")
    Observable<OrderListRsp> getOrderList(@QueryMap Map<String, String> map);

    // order detail
    @GET("/order/{order_id}")
    Observable<OrderDetailRsp> getOrderDetail(@Path("order_id") int order_id);

    // order cancel
    @FormUrlEncoded
    @POST("/order/{order_id}/cancel")
    Observable<CancelOrderRsp> cancelOrder(@Path("order_id") int order_id,
                                    @Field("reason") String reason);

    // order express
    @GET("/order/{order_id}/logistics")
    Observable<ExpressInfoRsp> getExpressInfo(@Path("order_id") int order_id);

    // order confirm
    @POST("/order/{order_id}/received")
    Observable<OrderPayRsp> confirmOrders(@Path("order_id") int order_id);

    @FormUrlEncoded
    @POST("/pay/wechat/prepare")
    Observable<WxPayRsp> wechatPlaceOrder(@Field("order_id") int order_id);

    @FormUrlEncoded
    @POST("/pay/alipay/prepare")
    Observable<PayParamsRsp> alipayPlaceOrder(@Field("order_id") int order_id);

    // 支付成功，上报
    @FormUrlEncoded
    @POST("/order/{order_id}/payment/result")
    Observable<Object> uploadPaymentStatus(@Path("order_id") int order_id,
                                                   @Field("finished") boolean finished,
                                                   @Field("msg") String note,
                                                   @Field("payment_id") String paymentId);

}
