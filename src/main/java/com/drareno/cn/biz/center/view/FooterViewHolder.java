/*
 * Holds the footer row's layout from footer_loading, which the coupon adapter shows or hides when
 * binding.
 */
package com.drareno.cn.biz.center.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drareno.cn.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    final CouponAdapter adapter;
    LinearLayout footerLayout;

    public FooterViewHolder(CouponAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.footerLayout = (LinearLayout) view.findViewById(R.id.footer);
    }
}
