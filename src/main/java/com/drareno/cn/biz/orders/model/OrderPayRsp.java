/*
 * Pay-order response that creates its owner-linked payload on first access, so getData never
 * returns null.
 */
package com.drareno.cn.biz.orders.model;

import com.drareno.cn.bean.BaseResponse;

public class OrderPayRsp extends BaseResponse<OrderPayData> {
    public OrderPayData getOrderPayData() {
        if (data == null) {
            data = new OrderPayData(this);
        }
        return data;
    }

    @Override
    public OrderPayData getData() {
        return getOrderPayData();
    }
}
