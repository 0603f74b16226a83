/*
 * Cancel-order response whose payload is created on first access and linked back to this response,
 * so getData never returns null.
 */
package com.drareno.cn.biz.orders.model;

import com.drareno.cn.bean.BaseResponse;

public class CancelOrderRsp extends BaseResponse<CancelOrderData> {
    public CancelOrderData getCancelOrderData() {
        if (data == null) {
            data = new CancelOrderData(this);
        }
        return data;
    }

    @Override
    public CancelOrderData getData() {
        return getCancelOrderData();
    }

    @Override
    public String toString() {
        // The payload has no fields, so only the status fields are printed.
        return "CancelOrderRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                '}';
    }
}
