/*
 * Declares one form-encoded POST to /user/login/security carrying id, random and code. The
 * returned Call sends nothing until it is executed, and its body is read as an AccountTokenBean.
 */
package com.drareno.cn.vendor.http.loginSecurity.api;

import com.drareno.cn.biz.account.response.AccountTokenBean;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * The silent re-login that the HTTP client runs, on its own thread, when a session has expired.
 */
public interface LoginSecurityApi {
    @FormUrlEncoded
    @POST("/user/login/security")
    Call<AccountTokenBean> loginSecurity(@Field("id") String id,
                                         @Field("random") String random,
                                         @Field("code") String code);
}
