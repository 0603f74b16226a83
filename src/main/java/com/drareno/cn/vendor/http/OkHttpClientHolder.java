/*
 * Lazily creates the single OkHttp client under a class lock. It sets a 5000-byte response cache
 * in a subfolder of the app cache directory, 20-second connect, read and write timeouts, and the
 * two interceptors.
 */
package com.drareno.cn.vendor.http;

import com.drareno.cn.App;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class OkHttpClientHolder {
    private static OkHttpClient client = null;
    public static OkHttpClient getClient() {
        if (null == client) {
            synchronized (OkHttpClientHolder.class) {
                if (null == client) {
                    File cacheDir = new File(App.getInstance().getCacheDir(), "exoticcube");
                    client = new OkHttpClient();
                    client.setCache(new Cache(cacheDir, 5 * 1000));
                    client.setConnectTimeout(20 * 1000, TimeUnit.MILLISECONDS);
                    client.setReadTimeout(20 * 1000, TimeUnit.MILLISECONDS);
                    client.setWriteTimeout(20 * 1000, TimeUnit.MILLISECONDS);
                    // Order matters here: headers are added first, so LoginInterceptor sees the
                    // authorized request and can replace its token on retry.
                    client.interceptors().add(new HeaderInterceptor());
                    client.interceptors().add(new LoginInterceptor());
                }
            }
        }

        return client;
    }
}
