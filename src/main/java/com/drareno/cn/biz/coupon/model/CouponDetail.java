/*
 * Empty detail payload of a coupon claim response, bound to its owning result.
 */
package com.drareno.cn.biz.coupon.model;

public class CouponDetail {
	final CouponDetailResult owner;

	public CouponDetail(CouponDetailResult owner) {
		this.owner = owner;
	}
}
