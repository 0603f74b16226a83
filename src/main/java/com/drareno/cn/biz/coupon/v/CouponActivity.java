/*
 * Hosts one coupon screen inside a toolbar layout, picked by a string extra keyed by the
 * fragment_type resource. Either the coupon list or the help page is shown, and the matching title
 * goes into the centred title view. All toolbar menu actions are hidden.
 */
package com.drareno.cn.biz.coupon.v;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.vendor.base.BaseActivity;

public class CouponActivity extends BaseActivity {
	public TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		// The toolbar's own title is blanked. Titles go into tv_center instead, which fragments
		// such as the list also update.
		toolbar.setTitle("");
		initToolbar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		titleView = (TextView) findViewById(R.id.tv_center);

		// The extra is compared against string resources. An empty or unmatched value sets no
		// title and shows no fragment.
		String type = getIntent().getStringExtra(getString(R.string.fragment_type));
		if (!TextUtils.isEmpty(type)) {
			if (type.equals(getString(R.string.coupon_main_fragment))) {
				titleView.setText(getString(R.string.coupon));
				showFragment(CouponListFragment.class, null);
			} else if (type.equals(getString(R.string.coupon_help_fragment))) {
				titleView.setText(getString(R.string.coupon_title));
				showFragment(CouponHelpFragment.class, null);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.id.activity_content_layout;
	}

	/**
	 * The message, settings, share and search actions inflated from menu_toolbar are hidden each
	 * time the menu is prepared.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.action_message).setVisible(false);
		menu.findItem(R.id.action_settings).setVisible(false);
		menu.findItem(R.id.action_share).setVisible(false);
		menu.findItem(R.id.action_search).setVisible(false);
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_toolbar, menu);
		return true;
	}
}
