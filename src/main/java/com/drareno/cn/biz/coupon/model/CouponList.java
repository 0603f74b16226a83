/*
 * Page of coupons read from the "coupons" key of a list response. A new page starts with an empty
 * list and keeps a link to the CouponListResult that created it.
 */
package com.drareno.cn.biz.coupon.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drareno.cn.biz.common.model.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponList {
	final CouponListResult owner;
	@Expose
	@SerializedName("coupons")
	public List<Coupon> coupons;

	public CouponList(CouponListResult owner) {
		this.owner = owner;
		coupons = new ArrayList<>();
	}
}
