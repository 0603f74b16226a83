/*
 * Holds the load-more footer row, which the adapter shows or hides from its footerVisible flag.
 */
package com.drareno.cn.biz.coupon.v;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drareno.cn.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
	final CouponAdapter adapter;
	LinearLayout footer;

	public FooterViewHolder(CouponAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		// loadMore is the view toggled between VISIBLE and GONE when the footer binds.
		footer = (LinearLayout) itemView.findViewById(R.id.loadMore);
	}
}
