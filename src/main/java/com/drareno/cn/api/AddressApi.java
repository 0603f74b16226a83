/*
 * Retrofit interface for a user's delivery addresses: list, add, edit, delete, mark as default,
 * plus an untyped /info/area request. Addresses are keyed by an int id placed in the URL path. Add
 * and edit send the same eleven form fields, so the two parameter lists have to stay in step in
 * order and in key spelling.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.address.model.AddressListResponse;
import com.drareno.cn.biz.address.model.AddressListWrapper;
import com.drareno.cn.biz.address.model.DeleteAddressResponse;
import com.drareno.cn.biz.address.model.EditAddressResponse;
import com.drareno.cn.biz.address.model.SetDefaultResponse;

import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

public interface AddressApi {
    // Get address
    @GET("/user/addresses")
    Observable<AddressListResponse> getAddress();

    // Delete address
    @DELETE("/user/address/{address_id}")
    Observable<DeleteAddressResponse> deleteAddress(@Path("address_id") int address_id);

    // Add address
    @FormUrlEncoded
    @POST("/user/address")
    Observable<AddressListWrapper> addNewAddress(@Field("country") String country,
                                          @Field("state") String state,
                                          @Field("city") String city,
                                          @Field("district") String district,
                                          @Field("address1") String address1,
                                          @Field("address2") String address2,
                                          @Field("zip_code") String zip_code,
                                          @Field("id_card") String id_card,
                                          @Field("contact") String contact,
                                          @Field("phone") String phone,
                                          @Field("mobile") String mobile);

    // get area
    @GET("/info/area")
    Observable<Object> getArea();

    // set default address
    @PUT("/user/address/{address_id}/default")
    Observable<SetDefaultResponse> setDefaultAddress(@Path("address_id") int address_id);

    // edit address
    @FormUrlEncoded
    @PUT("/user/address/{address_id}")
    Observable<EditAddressResponse> editAddress(@Path("address_id") int address_id,
                                         @Field("country") String country,
                                         @Field("state") String state,
                                         @Field("city") String city,
                                         @Field("district") String district,
                                         @Field("address1") String address1,
                                         @Field("address2") String address2,
                                         @Field("zip_code") String zip_code,
                                         @Field("id_card") String id_card,
                                         @Field("contact") String contact,
                                         @Field("phone") String phone,
                                         @Field("mobile") String mobile);
}
