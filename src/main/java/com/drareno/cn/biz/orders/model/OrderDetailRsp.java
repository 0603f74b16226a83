/*
 * Order-detail response that creates its payload on the first getData call and links it back here,
 * so callers never get a null payload.
 */
package com.drareno.cn.biz.orders.model;

import com.drareno.cn.bean.BaseResponse;

public class OrderDetailRsp extends BaseResponse<OrderDetailData> {

    public OrderDetailData getOrderDetailData() {
        if (data == null) {
            data = new OrderDetailData(this);
        }
        return data;
    }

    @Override
    public OrderDetailData getData() {
        return getOrderDetailData();
    }

    @Override
    public String toString() {
        // Reads the data field directly, so printing does not create the payload and shows null
        // before it exists.
        return "OrderDetail{" +
                "code=" + code +
                ", data=" + data +
                ", msg=" + msg +
                ", success=" + success +
                '}';
    }
}
