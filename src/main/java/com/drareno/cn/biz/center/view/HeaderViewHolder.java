/*
 * Holds the coupon list's header layout, whose click the coupon adapter uses to open the
 * coupon-number dialog.
 */
package com.drareno.cn.biz.center.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drareno.cn.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    final CouponAdapter adapter;
    LinearLayout headerLayout;

    public HeaderViewHolder(CouponAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.headerLayout = (LinearLayout) view.findViewById(R.id.header_layout);
    }
}
