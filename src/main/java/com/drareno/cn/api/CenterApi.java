/*
 * Retrofit interface for the user center: binding and unbinding a social login, editing the
 * profile and password, coupons, avatar upload, favourite products and the products tied to one
 * coupon. Map parameters become query strings, so paging and filters depend on the keys the caller
 * puts in. Form POSTs send their named fields, and the avatar upload is multipart.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.account.response.AccountEmailBean;
import com.drareno.cn.biz.center.response.BindSocialRsp;
import com.drareno.cn.biz.center.response.ChangeUserImageRsp;
import com.drareno.cn.biz.center.response.CollectCheckRsp;
import com.drareno.cn.biz.center.response.CouponDetailRsp;
import com.drareno.cn.biz.center.response.TokenRsp;
import com.drareno.cn.biz.coupon.model.CouponListResult;
import com.drareno.cn.biz.home.model.ProductList;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.QueryMap;

import rx.Observable;

public interface CenterApi {
    // bind wechat
    @FormUrlEncoded
    @POST("/user/bind/wechat")
    Observable<BindSocialRsp> bindWeixin(@Field("code") String code);

    //unbind wechat
    @DELETE("/user/unbind/wechat")
    Observable<BindSocialRsp> unBindWeixin();

    //change message
    @FormUrlEncoded
    @POST("/user/profile")
    Observable<CollectCheckRsp> changeMessage(@Field("nickname") String nickname,
                                       @Field("first_name") String first_name,
                                       @Field("last_name") String last_name,
                                       @Field("birthday") String birthday,
                                       @Field("gender") String gender);

    //change password
    @FormUrlEncoded
    @POST("/user/password/modify")
    Observable<TokenRsp> changePassword(@Field("old_password") String old_pass,
                                 @Field("new_password") String new_pass);

    /**
     * Same path as CartApi.getCouponFromCode, but parsed into CouponDetailRsp, so each caller gets
     * a different response type.
     */
    @FormUrlEncoded
    @POST("/coupon/exchange")
    Observable<CouponDetailRsp> getCouponFromCode(@Field("code") String code);

    // get user user_coupon list
    @GET("/user/coupons")
    Observable<CouponListResult> getUserCouponRsp(@QueryMap Map<String, String> map);

    // change user image
    @Multipart
    @POST("/user/avatar")
    Observable<ChangeUserImageRsp> changeUserImage(@Part("image\"; filename=\"image\"") RequestBody photo);

    // weixin login
    @FormUrlEncoded
    @POST("/user/login/wechat")
    Observable<AccountEmailBean> weixinLogin(@Field("code") String code);

    //get collect product
    @GET("/product/fav/list")
    Observable<ProductList> getCollectProduct(@QueryMap Map<String, String> map);


    // get coupon topic product
    @GET("/coupon/{coupon_id}/products")
    Observable<ProductList> getCouponProducts(@Path("coupon_id") int coupon_id,
                                       @QueryMap Map<String,String> map);
}
