/*
 * Starts payment for one order by storing it on the activity and showing the bottom panel with the
 * Alipay or WeChat choice; the pay button in OrdersFragment then reads activity.order.
 */
package com.drareno.cn.biz.orders.view;

import android.view.View;

import com.drareno.cn.biz.orders.model.Order;

class PayClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    final Order order;

    PayClickListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.activity.order = order;
        adapter.fragment.bottomPanel.setVisibility(View.VISIBLE);
    }
}
