/*
 * Adds an Authorization bearer header carrying the current token, and a User-Agent header, to
 * every outgoing request before passing it on.
 */
package com.drareno.cn.vendor.http;

import com.drareno.cn.App;
import com.drareno.cn.vendor.utils.Logger;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger.logDebug("ClientInterceptor");
        Request originalRequest = chain.request();
        String userAgent = App.getInstance().getBizManager().getUserAgent();

        // Token and user agent are read on each request, so a refreshed token applies at once. A
        // null token is formatted as the text Bearer null.
        Request newRequest = originalRequest.newBuilder()
                .addHeader("Authorization", String.format("Bearer %s", HttpHeaders.getAuthToken()))
                .addHeader("User-Agent", userAgent)
                .build();
        return chain.proceed(newRequest);
    }
}
