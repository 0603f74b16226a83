package com.drareno.cn.biz.coupon.model;

import com.drareno.cn.bean.BaseResponse;

/**
 * Response whose payload is created on first access, so getCouponList never returns null.
 */
public class CouponListResult extends BaseResponse<CouponList> {
	@Override
	public CouponList getData() {
		return getCouponList();
	}

	/**
	 * If data already holds an object that is not a CouponList, reading it throws
	 * ClassCastException.
	 */
	public CouponList getCouponList() {
		if (data == null) {
			data = new CouponList(this);
		}
		return data;
	}
}
