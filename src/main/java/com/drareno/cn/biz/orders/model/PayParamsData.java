/*
 * Payment-parameter payload holding the "params" string and a link to its owning response.
 */
package com.drareno.cn.biz.orders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayParamsData {
    @Expose
    @SerializedName("params")
    public String params;
    final PayParamsRsp owner;

    public PayParamsData(PayParamsRsp data) {
        owner = data;
    }
}
