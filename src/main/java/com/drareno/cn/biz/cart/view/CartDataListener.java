/*
 * Callback that receives the result of redeeming a coupon code.
 */
package com.drareno.cn.biz.cart.view;

import com.drareno.cn.biz.cart.model.CouponRsp;

public interface CartDataListener {
    void onCouponRedeemed(CouponRsp rsp);
}
