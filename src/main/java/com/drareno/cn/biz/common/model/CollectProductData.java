/*
 * Data part of a collect-product response, holding only an integer status and a back-reference to
 * the response that created it.
 */
package com.drareno.cn.biz.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectProductData {
    final CollectProductRsp response;

    public CollectProductData(CollectProductRsp response){
        this.response = response;
    }

    @Expose @SerializedName("status")public Integer status;

    @Override
    public String toString() {
        return "Data{" +
                "status=" + status +
                '}';
    }
}
