/*
 * EventBus payload posted after a successful claim, carrying a display string.
 */
package com.drareno.cn.biz.coupon.model;

public class MessageEvent {
	public String message;
}
