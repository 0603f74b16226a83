/*
 * Retrofit interface for home screen data: a product list filtered by query parameters, the index
 * banners and the page configuration for a named place. All three paths and response types also
 * appear in SplashApi.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.home.model.BannerList;
import com.drareno.cn.biz.home.model.ProductList;
import com.drareno.cn.biz.splash.model.HomeConfigResponse;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

import rx.Observable;

public interface ShopApi {
    @GET("/product/list/")
    Observable<ProductList> getProductList(@QueryMap Map<String, String> map);

    @GET("/banner/index")
    Observable<BannerList> getBannerList();

    @GET("/configs/page/{place}")
    Observable<HomeConfigResponse> getHomeConfigs(@Path("place") String place);
}
