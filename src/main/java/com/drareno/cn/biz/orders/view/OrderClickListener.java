/*
 * Handles a tap on a whole order row by storing the order on OrdersActivity, where the payment and
 * receipt actions also read it, and asking the activity to show that order.
 */
package com.drareno.cn.biz.orders.view;

import android.view.View;

import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.vendor.utils.Logger;

class OrderClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    final Order order;

    OrderClickListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Logger.logDebugFrom("xzx", "binding.getRoot().setOnClickListener");
        adapter.fragment.activity.order = order;
        adapter.fragment.activity.showOrder(order);
    }
}
