/*
 * login builds a 6-character random string and signs userId, random and userCode, concatenated in
 * that order. It then sends the id, the random string and the signature through LoginSecurityApi;
 * note that login takes userCode first, while the API takes the id first.
 */
package com.drareno.cn.vendor.http.loginSecurity.repository;

import com.drareno.cn.App;
import com.drareno.cn.biz.account.response.AccountTokenBean;
import com.drareno.cn.vendor.http.loginSecurity.api.LoginSecurityApi;
import com.drareno.cn.vendor.utils.Logger;
import com.drareno.cn.vendor.utils.RandomUtils;
import com.drareno.cn.vendor.utils.SignUtils;

import java.io.IOException;

import retrofit.Response;

/**
 * Logs the stored user in again, synchronously, signing the request as the splash does, and keeps
 * the new session token.
 */
public class LoginRepository {
    private final LoginSecurityApi api;

    public LoginRepository(LoginSecurityApi api) {
        this.api = api;
    }

    public void login(String userCode, String userId) {
        String random = RandomUtils.randomString(6);
        String code = SignUtils.sign(userId + random + userCode);
        try {
            // execute blocks the calling thread until the answer arrives. Only a body whose
            // success is TRUE replaces the session id. A null body, a false or missing success, or
            // an IOException, which is only logged, leaves the stored session unchanged.
            Response<AccountTokenBean> response = api.loginSecurity(userId, random, code).execute();
            AccountTokenBean body = response.body();
            if (body != null && Boolean.TRUE.equals(body.getSuccess())) {
                App.getInstance().getBizManager().setSessionId(body.getTokenData().sessionId);
            }
        } catch (IOException e) {
            Logger.logErrorFrom("jdoe", "e=> " + e.toString());
        }
    }
}
