/*
 * Order-list response whose getData lazily creates an empty, linked OrderListData, so callers can
 * read orders even when no payload was parsed.
 */
package com.drareno.cn.biz.orders.model;

import com.drareno.cn.bean.BaseResponse;

public class OrderListRsp extends BaseResponse<OrderListData> {
    public OrderListData getOrderListData() {
        if (data == null) {
            data = new OrderListData(this);
        }
        return data;
    }

    @Override
    public OrderListData getData() {
        return getOrderListData();
    }

    @Override
    public String toString() {
        // Prints data as stored, without forcing the lazy payload.
        return "OrderListRsp{" +
                "code=" + code +
                ", data=" + data +
                ", msg=" + msg +
                ", success=" + success +
                '}';
    }
}
