/*
 * Error payload holding the sku ids from the "sku_ids" JSON key, linked to the express fee
 * response.
 */
package com.drareno.cn.biz.cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ErrorData {

    final ExpressFeeRsp rsp;

    @Expose
    @SerializedName("sku_ids")
    public List<Integer> skuIds;

    public ErrorData(ExpressFeeRsp rsp) {
        this.rsp = rsp;
        // An instance built through this constructor starts with an empty list rather than null.
        skuIds = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "ErrorData{" +
                "skuIds=" + skuIds +
                '}';
    }
}
