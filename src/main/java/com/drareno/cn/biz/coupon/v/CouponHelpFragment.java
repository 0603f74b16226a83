/*
 * Shows the coupon help page inside CouponActivity. Tapping openTipFgBtn asks the activity to show
 * the tip fragment.
 */
package com.drareno.cn.biz.coupon.v;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.vendor.base.ContentFragment;

public class CouponHelpFragment extends ContentFragment implements View.OnClickListener {
	private View rootView;
	private CouponActivity activity;
	private TextView button;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_coupon_help, null);

		// The cast ties this fragment to CouponActivity as its host.
		activity = (CouponActivity) getActivity();
		button = (TextView) rootView.findViewById(R.id.openTipFgBtn);
		button.setOnClickListener(this);

		// btnArea shares the listener, but the switch has no case for its id, so its clicks
		// trigger no action.
		rootView.findViewById(R.id.btnArea).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.openTipFgBtn:
				openTipFragment();
				break;
		}
	}

	private void openTipFragment() {
		activity.showFragment(CouponTipFragment.class, null);
	}
}
