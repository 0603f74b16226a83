/*
 * Shows the coupon tip page, which closes through popBack when its back button or its whole layout
 * is tapped.
 */
package com.drareno.cn.biz.coupon.v;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.drareno.cn.R;
import com.drareno.cn.vendor.base.ContentFragment;

public class CouponTipFragment extends ContentFragment implements View.OnClickListener {
	private View rootView;

	private ImageButton backButton;
	private RelativeLayout container;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_coupon_tip, null);
		backButton = (ImageButton) rootView.findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);

		this.container = (RelativeLayout) rootView.findViewById(R.id.coupon_tip_layout);
		// The whole layout is clickable, so a tap anywhere on it also closes the page.
		this.container.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backBtn:
			// Both ids fall through to the same popBack call.
			case R.id.coupon_tip_layout:
				popBack();
				break;
		}
	}
}
