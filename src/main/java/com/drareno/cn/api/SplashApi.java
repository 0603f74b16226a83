/*
 * Retrofit interface that gathers requests declared elsewhere into one: page config, categories,
 * banners, topics, addresses, profile, the product list and the security login step. Every path
 * and response type here repeats one in another api interface, so a server change has to be
 * applied in both places.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.account.response.AccountTokenBean;
import com.drareno.cn.biz.address.model.AddressListResponse;
import com.drareno.cn.biz.category.model.CategoryResponse;
import com.drareno.cn.biz.home.model.BannerList;
import com.drareno.cn.biz.home.model.ProductList;
import com.drareno.cn.biz.splash.model.HomeConfigResponse;
import com.drareno.cn.biz.zone.model.ZoneData;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.QueryMap;

import rx.Observable;

public interface SplashApi {
    @GET("/configs/page/{place}")
    Observable<HomeConfigResponse> getHomeConfigs(@Path("place") String place);

    @GET("/category")
    Observable<CategoryResponse> getCategory();

    @GET("/banner/index")
    Observable<BannerList> getBannerList();

    @GET("/product/topics")
    Observable<ZoneData> getZoneTopics();

    @GET("/user/addresses")
    Observable<AddressListResponse> getAddress();

    @GET("/user/profile")
    Observable<Object> profile();

    /**
     * Keeps the trailing slash of /product/list/ as ShopApi does, while CategoryApi writes the
     * category id after that slash.
     */
    @GET("/product/list/")
    Observable<ProductList> getProductList(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/user/login/security")
    Observable<AccountTokenBean> loginSecurity(@Field("id") String id,
                                        @Field("random") String random,
                                        @Field("code") String code);
}
