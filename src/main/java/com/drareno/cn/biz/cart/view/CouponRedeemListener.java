package com.drareno.cn.biz.cart.view;

import com.drareno.cn.biz.cart.model.CouponRsp;

/**
 * Receives the coupon redemption response.
 */
public interface CouponRedeemListener {
    void onCouponRedeemed(CouponRsp rsp);
}
