/*
 * Loads pages of coupons and claims single coupons for a CouponView. Each request runs on a new
 * thread, and its result is handed to the view on the Android main thread. Paging state lives in
 * the params map under "p" and "size" and carries over between calls. A refresh must therefore
 * come before the first load-more, which reads "p" back from the map. A successful claim posts a
 * MessageEvent on the default EventBus before the view is updated.
 */
package com.drareno.cn.biz.coupon.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.api.CouponApi;
import com.drareno.cn.biz.BizBrain;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.coupon.model.CouponDetailResult;
import com.drareno.cn.biz.coupon.model.CouponListResult;
import com.drareno.cn.biz.coupon.model.MessageEvent;
import com.drareno.cn.biz.coupon.v.CouponView;
import com.drareno.cn.vendor.utils.Logger;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.schedulers.Schedulers;

public class CouponPresenter {
	CouponView view;
	private CouponApi api;
	private Map<String, String> params;

	/**
	 * The page number actually sent is the "p" entry of params; this field is only set back to 1
	 * on refresh.
	 */
	private int page = 1;
	private String pageSize = "20";

	public CouponPresenter(CouponView view, CouponApi api) {
		this.view = view;
		this.api = api;
		params = new HashMap<>();
	}

	/**
	 * A false loadMore restarts at page 1 with size 20. A true loadMore raises the stored "p" by
	 * one, e.g. "2" becomes "3". The same flag is passed on to showCoupons.
	 */
	public void loadCoupons(final boolean loadMore) {
		if (!loadMore) {
			params.clear();
			page = 1;
			params.put("p", page + "");
			params.put("size", pageSize);
		} else {
			int page = Integer.parseInt(params.get("p"));
			page++;
			params.put("p", page + "");
		}
		// The callbacks run on the main thread, so they may touch the view directly.
		api.getCouponList(params)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Observer<CouponListResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// A failed load-more steps back a page, so the next one asks for it again.
						if (loadMore)
							params.put("p", Integer.parseInt(params.get("p")) - 1 + "");
						view.showError(App.getInstance().getString(R.string.error_network));
					}

					@Override
					public void onNext(CouponListResult result) {
						// A failed result or a null list reaches neither showCoupons nor
						// showError.
						if (result.isSuccess() && result.getCouponList().coupons != null) {
							view.showCoupons(result.getCouponList().coupons, loadMore);
						}
					}
				});
	}

	/**
	 * position is the adapter row, handed back to markClaimed on success. When a BizBrain exists
	 * but its session id is empty, the account screen opens and no request is made. A null
	 * BizBrain goes on to the request.
	 */
	public void claimCoupon(int id, final int position, Context context) {
		BizBrain bizManager = App.getInstance().getBizManager();
		if (bizManager != null && TextUtils.isEmpty(bizManager.getSessionId())) {
			context.startActivity(new Intent(context, AccountActivity.class));
		} else {
			api.getCoupon(id)
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.newThread())
					.subscribe(new Observer<CouponDetailResult>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							Logger.logDebugFrom("qwe", "e-->" + e.toString());
							view.showError(App.getInstance().getString(R.string.error_network));
						}

						@Override
						public void onNext(CouponDetailResult result) {
							// Posting first lets every MessageEvent subscriber react, and the list
							// fragment reloads from page 1. After that the row is marked and the
							// server message is shown.
							if (result.isSuccess()) {
								MessageEvent event = new MessageEvent();
								event.message = App.getInstance().getString(R.string.coupon_apply);
								EventBus.getDefault().post(event);
								view.markClaimed(position);
								view.showToast(result.getMsg());
							} else {
								view.showError(result.getMsg());
							}
						}
					});
		}
	}
}
