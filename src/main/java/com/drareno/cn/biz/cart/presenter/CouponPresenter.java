/*
 * Redeems a coupon code through CartApi and passes the response to a CartDataListener.
 */
package com.drareno.cn.biz.cart.presenter;

import com.drareno.cn.api.CartApi;
import com.drareno.cn.biz.cart.model.CouponRsp;
import com.drareno.cn.biz.cart.view.CartDataListener;
import com.drareno.cn.vendor.utils.Logger;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponPresenter {

    CartDataListener view;
    CartApi api;

    public CouponPresenter(CartDataListener view, CartApi api) {
        this.view = view;
        this.api = api;
    }

    public void redeemCoupon(String redeemCode){
        // Here observeOn comes before subscribeOn, but the result is the same as in CartPresenter:
        // the request starts on a new thread and results reach the listener on the main thread.
        api.getCouponFromCode(redeemCode).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<CouponRsp>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebugFrom("xzx", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the listener gets no callback for a failed
                        // redemption.
                        Logger.logDebugFrom("xzx", "onError=> " + e.toString());
                    }

                    @Override
                    public void onNext(CouponRsp couponExChangeRsp) {
                        Logger.logDebugFrom("xzx", "couponExChangeRsp=> "+ couponExChangeRsp.toString());
                        // CouponRsp creates its data lazily, so the listener can call getData
                        // without a null check.
                        view.onCouponRedeemed(couponExChangeRsp);
                    }
                });
    }
}
