/*
 * Order placement response. getData and getOrderData fill a missing payload once with an empty
 * OrderData, while toString prints the raw field and never triggers that.
 */
package com.drareno.cn.biz.cart.model;

import com.drareno.cn.bean.BaseResponse;

public class PlaceOrderRsp extends BaseResponse<OrderData> {

    @Override
    public OrderData getData() {
        return this.getOrderData();
    }

    @Override
    public String toString() {
        return "PlaceOrderRsp{" +
                "data=" + data +
                '}';
    }

    public OrderData getOrderData(){
        if (data==null){
            this.data = new OrderData();
        }
        return this.data;
    }

}
