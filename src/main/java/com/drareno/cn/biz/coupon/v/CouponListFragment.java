/*
 * Shows the coupon list and drives its paging through CouponPresenter, which calls back through
 * CouponView. A pull from the top refreshes from page 1. Scrolling up to a fully visible footer
 * starts load-more through the same refresh listener. Refresh results replace the list and
 * adapter, while load-more results are appended to the shared list. A MessageEvent, posted by the
 * presenter after a claim, reloads the list on the main thread.
 */
package com.drareno.cn.biz.coupon.v;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.drareno.cn.R;
import com.drareno.cn.api.CouponApi;
import com.drareno.cn.biz.common.model.Coupon;
import com.drareno.cn.biz.coupon.model.MessageEvent;
import com.drareno.cn.biz.coupon.presenter.CouponPresenter;
import com.drareno.cn.vendor.adapter.DividerDecoration;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.http.ApiFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CouponListFragment extends ContentFragment implements CouponView {
	/**
	 * Package-visible so CouponAdapter can reach the activity, progress bar and presenter.
	 */
	CouponActivity activity;
	ProgressBar progressBar;
	SwipyRefreshLayout refreshLayout;
	/**
	 * Kept so the scroll listener can start the same load-more path as a bottom swipe.
	 */
	SwipyRefreshLayout.OnRefreshListener refreshListener;
	CouponPresenter presenter;
	LinearLayoutManager layoutManager;
	private RecyclerView recyclerView;
	private TextView emptyView;
	private CouponAdapter adapter;
	private DividerDecoration decoration;
	/**
	 * Null until the first result arrives. It is then the same instance the adapter draws.
	 */
	private List<Coupon> coupons;
	private View rootView;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Matched by EventBus.getDefault().unregister(this) in onDestroy.
		EventBus.getDefault().register(this);
		rootView = inflater.inflate(R.layout.fragment_coupon_list, null);

		activity = (CouponActivity) getActivity();
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		emptyView = (TextView) rootView.findViewById(R.id.emptyView_tv);

		refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout_coupon);
		// Only top swipes are enabled. Bottom loads come from the scroll listener calling
		// onRefresh(BOTTOM) directly.
		refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
		// The list stays hidden behind the progress bar until showCoupons receives the first page.
		refreshLayout.setVisibility(View.GONE);
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.car_blue));

		//listen to the refresh event
		refreshListener = new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
				switch (swipyRefreshLayoutDirection) {
					case TOP:
						presenter.loadCoupons(false);   //refresh coupon list
						break;
					case BOTTOM:
						presenter.loadCoupons(true);   //load more coupons
						break;
				}
			}
		};
		refreshLayout.setOnRefreshListener(refreshListener);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_coupon);
		//When to enable loading more events
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			private boolean scrolledDown = false;

			// Load-more starts when scrolling stops with the last row fully visible and the last
			// step moved content up. E.g. 20 coupons give 21 items, so position 20, the footer,
			// must be fully visible.
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				//condition list is end and drag up
				if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && scrolledDown) {
					//set spinner state
					refreshLayout.post(new Runnable() {
						@Override
						public void run() {
							// Posted so the spinner is set from the layout's message queue rather
							// than inside the scroll callback.
							refreshLayout.setRefreshing(true);
						}
					});
					//load more coupons
					refreshListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				//Positive indicates drag upward, otherwise downward
				if (dy > 0) {
					scrolledDown = true;
				} else {
					scrolledDown = false;
				}
			}
		});

		// This layout manager is attached to the RecyclerView only when a refresh result reaches
		// showCoupons.
		layoutManager = new LinearLayoutManager(activity);

		CouponApi api = ApiFactory.createService(CouponApi.class);
		presenter = new CouponPresenter(this, api);
		presenter.loadCoupons(false);
		return rootView;
	}

	/**
	 * A page is dropped as a repeat when load-more returns no coupons or the same first coupon id
	 * as the current list. A page shorter than 20 shows the footer, and an empty refreshed page shows
	 * the empty view.
	 */
	@Override
	public void showCoupons(List<Coupon> coupons, boolean loadMore) {
		refreshLayout.setRefreshing(false);
		progressBar.setVisibility(View.INVISIBLE);
		refreshLayout.setVisibility(View.VISIBLE);

		// E.g. if the current list starts with id 7 and the load-more page also starts with id 7,
		// nothing is appended and only the footer flag changes.
		if (this.coupons != null && loadMore && (coupons.isEmpty() || this.coupons.get(0).id.equals(coupons.get(0).id))) {
			if (coupons.size() < 20) {
				adapter.setFooterVisible(true);
			} else {
				adapter.setFooterVisible(false);
			}
			adapter.notifyDataSetChanged();
		} else {
			if (!loadMore) {
				this.coupons = coupons;
				// A refresh replaces both the list and the adapter, so the footer flag starts
				// false again.
				adapter = new CouponAdapter(this, activity, this.coupons);
				// The divider is added once; later refreshes reuse it instead of stacking
				// decorations.
				if (decoration == null) {
					decoration = new DividerDecoration(activity, 1, 1, getResources().getColor(R.color.divider2));
					recyclerView.addItemDecoration(decoration);
				}
				recyclerView.setLayoutManager(layoutManager);
				recyclerView.setAdapter(adapter);
			} else {
				this.coupons.addAll(coupons);
				// 20 matches the pageSize the presenter sends, so a shorter page marks the end of
				// the data.
				if (coupons.size() < 20) {
					adapter.setFooterVisible(true);
				} else {
					adapter.setFooterVisible(false);
				}
				adapter.notifyDataSetChanged();
			}
			if (coupons.size() <= 0) {
				emptyView.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void markClaimed(int position) {
		// position indexes the list the adapter draws. The refresh started by the claim's
		// MessageEvent later replaces this list with server data.
		coupons.get(position).applied = true;
		adapter.notifyDataSetChanged();
		progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showToast(String msg) {
		// Success messages go through the activity's showError display.
		activity.showError(msg);
	}

	@Override
	public void showError(String msg) {
		// Clears both loading indicators, so a failed refresh, load-more or claim leaves no
		// spinner running.
		progressBar.setVisibility(View.INVISIBLE);
		refreshLayout.setRefreshing(false);
		activity.showMessage(msg);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void resumeTracking() {
		super.resumeTracking();
		// Restores the centred title of the shared activity to the coupon title whenever tracking
		// resumes.
		activity.titleView.setText(getString(R.string.coupon));
	}

	/**
	 * EventBus calls this on the main thread for every MessageEvent posted, including the one sent
	 * after a claim.
	 */
	public void onEventMainThread(MessageEvent event) {
		presenter.loadCoupons(false);
	}
}
