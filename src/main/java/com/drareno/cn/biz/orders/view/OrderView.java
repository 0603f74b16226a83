/*
 * Callbacks a presenter uses to drive the order detail screen: loading state, rendering an order,
 * confirming receipt, WeChat and Alipay prepay data, and messages. OrderDetailFragment implements
 * it.
 */
package com.drareno.cn.biz.orders.view;

import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.biz.orders.model.OrderPayRsp;
import com.drareno.cn.biz.orders.model.PayParamsRsp;
import com.drareno.cn.biz.orders.model.WxPayRsp;

public interface OrderView {
    void showLoading(boolean shouldShow);
    void showOrder(Order order);
    void onReceiptResult(OrderPayRsp rsp);
    void onWechatPrepay(WxPayRsp result);
    void onAlipayPrepay(PayParamsRsp rsp);
    void showMessage(int msgId);

}
