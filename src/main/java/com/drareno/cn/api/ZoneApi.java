/*
 * Retrofit interface that lists product topics and pages through one topic's products, with the
 * topic id in the path and other options in the query map.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.home.model.ProductList;
import com.drareno.cn.biz.zone.model.ZoneData;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

import rx.Observable;

public interface ZoneApi {
    @GET("/product/topics")
    Observable<ZoneData> getZoneTopics();

    // get zone topic product
    @GET("/product/topic/{topicId}/products")
    Observable<ProductList> getZoneTopicsProduct(@Path("topicId") int topicId,
                                          @QueryMap Map<String,String> map);
}
