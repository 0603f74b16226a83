package com.drareno.cn.biz.orders.view;

import android.view.View;

import com.drareno.cn.biz.orders.model.Order;

/**
 * Shows the receipt confirmation in receiptPanel. The confirm button in OrdersFragment uses the
 * order stored here.
 */
class ReceiptClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    final Order order;

    ReceiptClickListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.receiptPanel.setVisibility(View.VISIBLE);
        adapter.fragment.activity.order = order;
    }
}
