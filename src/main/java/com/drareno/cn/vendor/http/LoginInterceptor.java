/*
 * Watches responses for authorization failures. A 401 while a token is held triggers a background
 * login with the cached user code and id, then one retry of the same request with the token read
 * again. If either cached value is missing, it opens the account screen instead. A 403, including
 * one from the retry, also opens the account screen, and the response is always returned to the
 * caller.
 */
package com.drareno.cn.vendor.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drareno.cn.App;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.http.loginSecurity.api.LoginSecurityApi;
import com.drareno.cn.vendor.http.loginSecurity.repository.LoginRepository;
import com.drareno.cn.vendor.utils.Logger;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class LoginInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger.logDebug("LoginInterceptor");
        Request request = chain.request();
        Response response = null;
        try {
            // Network failures are logged and rethrown, so the caller still gets the IOException.
            response = chain.proceed(request);
        } catch (IOException e) {
            Logger.logErrorFrom("jdoe", "e=> " + e.toString());
            e.printStackTrace();
            throw e;
        }
        Context context = App.getInstance().getApplicationContext();
        // With no token, the 401 response is passed through untouched.
        if (response.code() == 401 && !TextUtils.isEmpty(HttpHeaders.getAuthToken()))//token存在但是失效
        {
            Logger.logDebugFrom("jdoe","response.code()==401");
            LoginSecurityApi service = ApiFactory.createService(LoginSecurityApi.class);
            LoginRepository loginRepo = new LoginRepository(service);
            String userCode = CacheManager.getInstance(context).getString("user_code");
            String userId = CacheManager.getInstance(context).getString("user_id");
            if (!TextUtils.isEmpty(userCode) && !TextUtils.isEmpty(userId)) {
                loginRepo.login(userCode,userId);
                Logger.logDebug("后台登录成功后，继续当前请求");
                try {
                    // header replaces the Authorization value that HeaderInterceptor added
                    // earlier. The retry proceeds from this point, so HeaderInterceptor does not
                    // run again.
                    response = chain.proceed(request.newBuilder().header("Authorization", String.format("Bearer %s", HttpHeaders.getAuthToken())).build());
                } catch (IOException e) {
                    Logger.logErrorFrom("jdoe", "e=> " + e.toString());
                    e.printStackTrace();
                    throw e;
                }
            } else {
                // NEW_TASK is required because the screen is started from the application context,
                // not from an activity.
                context.startActivity(new Intent(context, AccountActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        if (response.code() == 403) {
            context.startActivity(new Intent(context, AccountActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return response;
    }
}
