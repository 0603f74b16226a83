/*
 * Starts CommentActivity for the order whose button was tapped; OrderListAdapter attaches this
 * listener only to orders whose statusCode is 8.
 */
package com.drareno.cn.biz.orders.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drareno.cn.biz.comment.view.CommentActivity;
import com.drareno.cn.biz.orders.model.Order;

class CommentClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    final Order order;

    CommentClickListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.activity, CommentActivity.class);
        // The order is nested: the extra "order" is a Bundle, which holds the Parcelable under
        // "order" again, so the receiving screen must unwrap both levels.
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", order);
        intent.putExtra("order", bundle);
        adapter.fragment.startActivity(intent);
    }
}
