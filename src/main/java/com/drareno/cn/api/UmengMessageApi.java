/*
 * Single Retrofit call that sends a push device id to the server as the device_id form field.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.common.model.PushDeviceMessage;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface UmengMessageApi {
    @FormUrlEncoded
    @POST("/push/device")
    Observable<PushDeviceMessage> pushDeviceMessage(@Field("device_id") String device_id);
}
