/*
 * Sends cart requests through CartApi and reports the results to a CartView: placing an order,
 * fetching the express fee and searching coupons. Each request is subscribed on a new thread and
 * observed on the main thread, so the view methods run on the UI thread. The presenter holds the
 * view and api it was given, and takes a cache instance from the application when constructed.
 */
package com.drareno.cn.biz.cart.presenter;

import android.util.Log;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.api.CartApi;
import com.drareno.cn.biz.cart.model.CouponSearchRsp;
import com.drareno.cn.biz.cart.model.ExpressFeeRsp;
import com.drareno.cn.biz.cart.model.PlaceOrderRsp;
import com.drareno.cn.biz.cart.view.CartView;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.Logger;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CartPresenter {
    CartView view;
    CartApi api;
    CacheManager cache;

    public CartPresenter(CartView view, CartApi api) {
        this.view = view;
        this.api = api;
        cache = CacheManager.getInstance(App.getInstance());
    }

    /**
     * The request runs on a new thread and the view is called on the main thread. On failure the
     * error is logged, loading is switched off, the network error is shown and showOrderResult is
     * never called.
     */
    public void placeOrder(String addressId, String skuInfo, String couponIds){
        // subscribeOn picks the thread where the request starts and observeOn picks the thread
        // where results arrive, so their order in the chain does not change where the view is
        // called.
        api.placeOrder(addressId, skuInfo, couponIds).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PlaceOrderRsp>() {
            @Override
            public void onCompleted() {
                Log.d("xzx", "placeOrder onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                Logger.logDebugFrom("xzx", "e=> " + e.toString());
                // Loading is switched off only on this path. On success it is left as it was,
                // because onCompleted only logs.
                view.showLoading(false);
                view.showError(App.getInstance().getString(R.string.error_network));
            }

            @Override
            public void onNext(PlaceOrderRsp placeOrderRsp) {
                Logger.logDebugFrom("xzx", "placeOrderRsp=>" + placeOrderRsp);
                view.showOrderResult(placeOrderRsp);
            }
        });
    }

    /**
     * Fetches the express fee for the given parameters and passes the response to showCartSummary.
     * Loading is switched off both on completion and on error, so it stops either way, but no
     * error message is shown.
     */
    public void getExpressFee(Map<String, String> params){
        api.getExpressFee(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExpressFeeRsp>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("xzx");
                        // onCompleted follows onNext, so the summary is shown before loading is
                        // turned off.
                        view.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom("xzx", "e=>" + e.toString());
                        view.showLoading(false);
                    }

                    @Override
                    public void onNext(ExpressFeeRsp rsp) {
                        view.showCartSummary(rsp);
                    }
                });
    }

    /**
     * The sku info ("skuId:quantity,...") is sent as a string, unchanged. Failures are only logged
     * and the view hears nothing.
     */
    public void searchCoupon(String skuInfo) {
        api.searchCoupon(skuInfo).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponSearchRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom("xzx", "e=> " + e.toString());
                    }

                    @Override
                    public void onNext(CouponSearchRsp couponSearchRsp) {
                        view.showCouponResult(couponSearchRsp);
                    }
                });
    }
}
