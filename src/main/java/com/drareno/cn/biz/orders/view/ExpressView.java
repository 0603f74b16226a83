/*
 * Callbacks for showing an order's shipment tracking data and the outcome of a cancel request.
 */
package com.drareno.cn.biz.orders.view;

import com.drareno.cn.biz.orders.model.CancelOrderRsp;
import com.drareno.cn.biz.orders.model.ExpressData;

public interface ExpressView {
    void showExpress(ExpressData expressData);
    void showCancelResult(CancelOrderRsp rsp);
}
