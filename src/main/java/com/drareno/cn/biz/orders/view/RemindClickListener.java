/*
 * Requests shipping details for one order through OrdersActivity's presenter; OrderListAdapter
 * attaches this listener to the button of orders whose statusCode is 6.
 */
package com.drareno.cn.biz.orders.view;

import android.view.View;

import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.vendor.utils.Logger;

/**
 * Asks the activity's presenter for this order's logistics, which it then shows.
 */
class RemindClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    final Order order;

    RemindClickListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Logger.logDebugFrom("xzx", "order.id=>" + order.id);
        adapter.fragment.activity.presenter.loadExpressInfo(order.id);
    }
}
