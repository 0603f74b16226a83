/*
 * Payment-parameter response whose getData creates the payload on demand, so params can be read
 * without a null check on data.
 */
package com.drareno.cn.biz.orders.model;

import com.drareno.cn.bean.BaseResponse;

public class PayParamsRsp extends BaseResponse<PayParamsData> {
    public PayParamsData getPayParamsData() {
        if (data == null) {
            data = new PayParamsData(this);
        }
        return data;
    }

    @Override
    public PayParamsData getData() {
        return getPayParamsData();
    }
}
