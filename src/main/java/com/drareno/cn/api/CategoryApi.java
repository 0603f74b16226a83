/*
 * Retrofit interface that fetches the category list and the products of one category, with the id
 * in the path and any extra options taken as query parameters from the map.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.category.model.CategoryResponse;
import com.drareno.cn.biz.home.model.ProductList;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

import rx.Observable;

public interface CategoryApi {
    @GET("/category")
    Observable<CategoryResponse> getCategory();

    @GET("/product/list/{category}")
    Observable<ProductList> getCategoryProduct(
            @Path("category") String categoryId,
            @QueryMap Map<String, String> map
    );
}
