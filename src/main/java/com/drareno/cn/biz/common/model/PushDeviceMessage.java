/*
 * Reply to a device-token upload: an integer code, a success flag, and msg typed as Object so any
 * JSON value fits. DeviceTokenPresenter only logs it.
 */
package com.drareno.cn.biz.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushDeviceMessage {

    @Expose @SerializedName("code") public Integer code;
    @Expose @SerializedName("msg") public Object msg;
    @Expose @SerializedName("success") public Boolean success;

    @Override
    public String toString() {
        return "PushDeviceMessage{" +
                "code=" + code +
                ", msg=" + msg +
                ", success=" + success +
                '}';
    }

}
