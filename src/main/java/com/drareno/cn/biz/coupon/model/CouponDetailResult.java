/*
 * Response for a coupon claim whose data is never returned null: both getters create an empty
 * CouponDetail bound to this result when none is stored.
 */
package com.drareno.cn.biz.coupon.model;

import com.drareno.cn.bean.BaseResponse;

public class CouponDetailResult extends BaseResponse<CouponDetail> {
	@Override
	public CouponDetail getData() {
		return getCouponDetail();
	}

	public CouponDetail getCouponDetail() {
		if (data == null) {
			data = new CouponDetail(this);
		}
		return data;
	}
}
