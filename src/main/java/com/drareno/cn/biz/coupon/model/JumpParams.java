/*
 * Arguments CouponAdapter passes when it opens the center list for a claimed coupon.
 */
package com.drareno.cn.biz.coupon.model;

public class JumpParams {
	public int id;
	public String type;
}
