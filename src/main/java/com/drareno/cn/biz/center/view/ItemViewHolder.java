/*
 * Caches the views of one coupon card, looked up once from the layout_coupon view. The coupon
 * adapter then fills type, store, validity period, amount and status each time the row is rebound.
 */
package com.drareno.cn.biz.center.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareno.cn.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    final CouponAdapter adapter;
    TextView typeLabel;
    TextView storeName;
    TextView validPeriod;
    TextView amountText;
    TextView statusText;
    ImageView statusIcon;
    /**
     * The tap target that opens a usable coupon; the adapter clears its listener before deciding
     * again on each rebind.
     */
    LinearLayout actionLayout;
    /**
     * The adapter switches its background between the used and unused coupon drawables according
     * to status.
     */
    RelativeLayout cardLayout;

    public ItemViewHolder(CouponAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        typeLabel = (TextView) view.findViewById(R.id.coupon_type);
        storeName = (TextView) view.findViewById(R.id.store_name);
        statusText = (TextView) view.findViewById(R.id.status_text);
        validPeriod = (TextView) view.findViewById(R.id.valid_period);
        amountText = (TextView) view.findViewById(R.id.amount);
        actionLayout = (LinearLayout) view.findViewById(R.id.action_layout);
        statusIcon = (ImageView) view.findViewById(R.id.status_icon);
        cardLayout = (RelativeLayout) view.findViewById(R.id.card_layout);
    }
}
