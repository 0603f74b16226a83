/*
 * Callbacks through which the order presenter drives the screen: the first and later pages of
 * orders, refresh and loading indicators, messages, and prepay answers for WeChat and Alipay that
 * start the matching payment.
 */
package com.drareno.cn.biz.orders.view;

import com.drareno.cn.biz.orders.model.OrderListRsp;
import com.drareno.cn.biz.orders.model.PayParamsRsp;
import com.drareno.cn.biz.orders.model.WxPayRsp;

public interface OrdersView {

    void onOrderListLoaded(OrderListRsp orderListRsp);

    void setRefreshing(boolean refreshing);

    void onMoreOrdersLoaded(OrderListRsp orderListRsp);

    void showLoading(boolean isLoading);

    void onWechatPrepay(WxPayRsp wxPayRsp);

    void onAlipayPrepay(PayParamsRsp payParamsRsp);

    void showMessage(int resId);


}
