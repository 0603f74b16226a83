/*
 * Declares the HTTP endpoints used by the test screen, for Retrofit 1.x, which builds an
 * implementation from these annotations. Each method returns an RxJava Observable, and the request
 * runs when a caller subscribes; TestPresenter chooses the threads it runs and reports on.
 * Form-encoded methods send their @Field arguments as a URL-encoded body. @Path arguments are
 * placed into the URL, and @QueryMap entries become query parameters. Typed responses are parsed
 * into the model classes.
 */
package com.drareno.cn.biz.test.api;

import com.drareno.cn.biz.category.model.CategoryResponse;
import com.drareno.cn.biz.center.response.ProductListRsp;
import com.drareno.cn.biz.test.model.LoginResult;
import com.drareno.cn.biz.test.model.ProductDetailResult;
import com.drareno.cn.biz.test.model.RegisterResult;
import com.drareno.cn.biz.test.model.SecurityResult;

import java.util.Map;

import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.QueryMap;

import rx.Observable;

public interface TestApi {

    @FormUrlEncoded
    @POST("/user/register")
    Observable<RegisterResult> register(
            @Field("email") String email,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("/user/login")
    Observable<LoginResult> login(
            @Field("email") String email,
            @Field("password") String password
    );

    /**
     * Second login step: random is a string generated by the client, and code is a signature over
     * email, random and the cached user code, as built in TestPresenter.autoLogin.
     */
    @FormUrlEncoded
    @POST("/user/login/security")
    Observable<SecurityResult> loginSecurity(
            @Field("email") String email,
            @Field("random") String random,
            @Field("code") String code
    );

    @FormUrlEncoded
    @POST("/user/password/modify")
    Observable<Object> passwordModify(
            @Field("old_password") String oldPassword,
            @Field("new_password") String newPassword
    );

    @GET("/user/profile")
    Observable<Object> getProfile();

    @GET("/user/addresses")
    Observable<Object> getAddresses();

    @FormUrlEncoded
    @POST("/user/address")
    Observable<Object> addAddress(@Field("country") String country,
            @Field("state") String state,
            @Field("city") String city,
            @Field("address")String address,
            @Field("zip") String zip,
            @Field("contact") String contact,
            @Field("phone") String phone,
            @Field("mobile") String mobile
            );
    /**
     * The int id is substituted into the {address_id} segment, and the request sends no body.
     */
    @DELETE("/user/address/{address_id}")
    Observable<Object> delAddress(@Path("address_id") int addressId);
    /**
     * Takes the same form fields as addAddress, plus the id in the path, and sends them as a PUT.
     */
    @FormUrlEncoded
    @PUT("/user/address/{address_id}")
    Observable<Object> changeAddress(@Path("address_id") int addressId,
            @Field("country") String country,
            @Field("state") String state,
            @Field("city") String city,
            @Field("address")String address,
            @Field("zip") String zip,
            @Field("contact") String contact,
            @Field("phone") String phone,
            @Field("mobile") String mobile
            );

    //--------Product-------------

    @GET("/category")
    Observable<CategoryResponse> category();

    /**
     * The skuId string is placed into the URL path unchanged.
     */
    @GET("/product/sku/{skuid}")
    Observable<ProductDetailResult> getProductDetail(@Path("skuid") String skuId);

    /**
     * Each map entry is appended as a query parameter, so the caller chooses all keys, including
     * any paging keys.
     */
    @GET("/product/fav/list")
    Observable<ProductListRsp> getCollectProduct(@QueryMap Map<String, String> options);

}
