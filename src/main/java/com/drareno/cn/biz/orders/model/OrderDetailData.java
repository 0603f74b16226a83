/*
 * Order-detail payload: Gson fills order from the "order" key, while owner is set once by the
 * constructor to the response that created it.
 */
package com.drareno.cn.biz.orders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailData {
    @Expose
    @SerializedName("order")
    public Order order;
    final OrderDetailRsp owner;

    public OrderDetailData(OrderDetailRsp data) {
        owner = data;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Data{");
        sb.append("order=").append(order);
        sb.append('}');
        return sb.toString();
    }
}
