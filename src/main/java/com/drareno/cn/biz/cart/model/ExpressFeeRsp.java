/*
 * Response to the express fee request. Its data is a map of string keys to inner maps of
 * string-to-integer values, and error_data lists sku ids. Both are created on first access when
 * absent, so the getters and toString never see null for them.
 */
package com.drareno.cn.biz.cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drareno.cn.bean.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class ExpressFeeRsp extends BaseResponse<Map<String, Map<String, Integer>>> {

    @Expose
    @SerializedName("error_data")
    public ErrorData errorData;

    @Override
    public Map<String, Map<String, Integer>> getData() {

        return this.getDataMap();
    }

    public ErrorData getErrorData(){
        if (errorData==null){
            errorData = new ErrorData(this);
        }
        return errorData;
    }

    public Map<String, Map<String, Integer>> getDataMap(){
        if (data==null){
            this.data = new HashMap<String, Map<String, Integer>>();
        }
        return data;
    }

    @Override
    public String toString() {
        // Goes through the getters, so printing a response fills in empty data and error objects
        // as a side effect.
        return "ExpressFeeRsp{" +
                "code=" + code +
                ", data=" + getDataMap().toString() +
                ", errorData=" + getErrorData().toString() +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                '}';
    }
}
