/*
 * Lazily builds one shared Retrofit instance under a class lock, using the shared OkHttp client,
 * RxJava call adapters and Gson conversion. Every API service proxy is created from that instance.
 */
package com.drareno.cn.vendor.http;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class ApiFactory  {

    private static Retrofit retrofit = null;

    public static <T> T createService(Class<T> service) {
        if (null == retrofit) {
            synchronized (ApiFactory.class) {
                if (null == retrofit) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // The base URL is read from the shop.api.url system property on first use.
                    // Later changes to the property are not seen, because the built instance is
                    // kept.
                    builder.baseUrl(System.getProperty("shop.api.url", "http://api.shop.example"));
                    builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
                    builder.addConverterFactory(GsonConverterFactory.create());
                    builder.client(OkHttpClientHolder.getClient());
                    retrofit = builder.build();
                }
            }
        }
        return retrofit.create(service);
    }

}
