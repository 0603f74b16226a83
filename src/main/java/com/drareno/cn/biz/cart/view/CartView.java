package com.drareno.cn.biz.cart.view;

import com.drareno.cn.biz.cart.model.CouponSearchRsp;
import com.drareno.cn.biz.cart.model.ExpressFeeRsp;
import com.drareno.cn.biz.cart.model.PlaceOrderRsp;

/**
 * Callbacks the cart screen gets for order placement, loading state, coupon search, the
 * shipping-fee summary and an error.
 */
public interface CartView {

	void showOrderResult(PlaceOrderRsp orderRsp);

	void showLoading(boolean loading);

	void showCouponResult(CouponSearchRsp couponSearchRsp);

	void showCartSummary(ExpressFeeRsp expressFeeRsp);

	void showError(String message);

}
