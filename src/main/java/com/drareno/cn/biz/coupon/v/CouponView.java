/*
 * Callbacks through which the presenter hands coupon pages, claim results and messages to the
 * screen.
 */
package com.drareno.cn.biz.coupon.v;

import com.drareno.cn.biz.common.model.Coupon;

import java.util.List;

public interface CouponView {
	void showCoupons(List<Coupon> coupons, boolean loadMore);

	void markClaimed(int position);

	void showToast(String msg);

	void showError(String msg);
}
