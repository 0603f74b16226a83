/*
 * Retrofit interface that fetches hot search keywords and searches products, with the search terms
 * and options passed as query-map entries.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.home.model.ProductList;
import com.drareno.cn.biz.search.model.SearchResponse;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

import rx.Observable;

public interface SearchApi {
    @GET("/search/keywords/hot")
    Observable<SearchResponse> getHotSearch();

    @GET("/search/product")
    Observable<ProductList> getSearchProduct(@QueryMap Map<String, String> map);
}
