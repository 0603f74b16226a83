/*
 * Caches the views of one coupon_item row, so that onBindViewHolder can fill them without repeated
 * lookups.
 */
package com.drareno.cn.biz.coupon.v;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareno.cn.R;

public class CouponViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Back-reference to the creating adapter; nothing in this holder reads it.
	 */
	final CouponAdapter adapter;
	RelativeLayout container;
	TextView shopName;
	TextView amount;
	TextView currency;
	TextView name;
	TextView threshold;
	TextView validity;
	LinearLayout actionArea;
	TextView statusText;
	ImageView statusIcon;

	/**
	 * Each view is found once when the row is inflated. The casts require coupon_item to use these
	 * types for these ids, e.g. coupon_rl must be a RelativeLayout.
	 */
	public CouponViewHolder(CouponAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		amount = (TextView) itemView.findViewById(R.id.amount_tv);
		threshold = (TextView) itemView.findViewById(R.id.threshold_tv);
		name = (TextView) itemView.findViewById(R.id.name_tv);
		validity = (TextView) itemView.findViewById(R.id.validity_tv);
		shopName = (TextView) itemView.findViewById(R.id.shopName_tv);
		currency = (TextView) itemView.findViewById(R.id.currency_tv);
		statusText = (TextView) itemView.findViewById(R.id.statusText_tv);
		container = (RelativeLayout) itemView.findViewById(R.id.coupon_rl);
		// actionArea receives the click listener that binding sets for status 1 and clears for
		// every other status.
		actionArea = (LinearLayout) itemView.findViewById(R.id.actionArea_ll);
		statusIcon = (ImageView) itemView.findViewById(R.id.statusIcon_iv);
	}
}
