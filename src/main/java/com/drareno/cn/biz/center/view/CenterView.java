/*
 * Callbacks a coupon presenter uses to drive the coupon list: progress, messages, errors, a page
 * of coupons and a single added coupon.
 */
package com.drareno.cn.biz.center.view;

import com.drareno.cn.biz.common.model.Coupon;

import java.util.List;

public interface CenterView {
    void setProgressVisibility(int visible);
    void addCoupon(Coupon coupon);

    void showMessage(String message);

    void showCoupons(List<Coupon> coupons, boolean append);

    void showError(String error);
}
