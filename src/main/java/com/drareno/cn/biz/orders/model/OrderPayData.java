/*
 * Pay-order payload with no data fields beyond its owning response.
 */
package com.drareno.cn.biz.orders.model;

public class OrderPayData {
    final OrderPayRsp owner;

    public OrderPayData(OrderPayRsp data) {
        owner = data;
    }

}
