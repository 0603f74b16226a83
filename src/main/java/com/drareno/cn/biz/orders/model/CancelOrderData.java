/*
 * Cancel-order payload that keeps only a reference to its owning response.
 */
package com.drareno.cn.biz.orders.model;

class CancelOrderData {
    final CancelOrderRsp owner;

    CancelOrderData(CancelOrderRsp cancelOrderRsp) {
        owner = cancelOrderRsp;
    }
}
