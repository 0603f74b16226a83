/*
 * Retrofit interface for account endpoints: server configs, registration by email or by phone with
 * a code, login, password reset, verification codes, the profile, a second login step, addresses
 * and a code-based login on /user/login/wechat. Each method returns an RxJava Observable, so the
 * request is made when something subscribes. POST methods send their @Field arguments as
 * form-encoded body fields, keyed by the annotation strings, not by the Java parameter names.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.account.response.AccountEmailBean;
import com.drareno.cn.biz.account.response.AccountKeyBean;
import com.drareno.cn.biz.account.response.AccountLoginBean;
import com.drareno.cn.biz.account.response.AccountProfileBean;
import com.drareno.cn.biz.account.response.AccountTokenBean;
import com.drareno.cn.biz.account.response.AccountUserCodeBean;
import com.drareno.cn.biz.address.model.AddressListResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

import rx.Observable;

public interface AccountApi {
    @GET("/configs")
    Observable<AccountKeyBean> getConfigs();

    @FormUrlEncoded
    @POST("/user/register")
    Observable<AccountUserCodeBean> register(@Field("email") String email,
                                   @Field("password") String password);

    @FormUrlEncoded
    @POST("/user/register/phone")
    Observable<AccountUserCodeBean> registerWithPhone(@Field("phone") String phone,
                                       @Field("code") String code,
                                       @Field("password") String password);

    @FormUrlEncoded
    @POST("/user/login")
    Observable<AccountLoginBean> login(@Field("email") String email,
                             @Field("phone") String phone,
                             @Field("password") String password);

    @FormUrlEncoded
    @POST("/user/password/reset")
    Observable<AccountProfileBean> resetPass(@Field("code") String code,
                                      @Field("email") String email,
                                      @Field("phone") String phone,
                                      @Field("password") String password);

    /**
     * The reply is parsed into the same bean type as resetPass.
     */
    @FormUrlEncoded
    @POST("/vcode")
    Observable<AccountProfileBean> getVCode(@Field("email") String email,
                                     @Field("phone") String phone,
                                     @Field("type") String type);
    /**
     * Typed as Object, so callers get whatever the configured converter makes of untyped JSON and
     * must read it themselves.
     */
    @GET("/user/profile")
    Observable<Object> profile();

    @FormUrlEncoded
    @POST("/user/login/security")
    Observable<AccountTokenBean> loginSecurity(@Field("id") String id,
                                        @Field("random") String random,
                                        @Field("code") String code);

    /**
     * The same path is declared in AddressApi and SplashApi with the same response type, so a path
     * change has to be made in all three places.
     */
    @GET("/user/addresses")
    Observable<AddressListResponse> getAddress();

    // weixin login
    @FormUrlEncoded
    @POST("/user/login/wechat")
    Observable<AccountEmailBean> weixinLogin(@Field("code") String code);
}
