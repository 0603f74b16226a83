/*
 * Pages through the user's coupons and redeems coupon codes for the center view. The query map
 * params persists across calls: loadCoupons(false) resets it to page 1 with size 20, and
 * loadCoupons(true) advances "p" by one, so a fresh load has to come first. Requests run on a new
 * thread and results arrive on the main thread, where showCoupons gets the loadMore flag and the
 * progress indicator is hidden whatever the outcome. bindCoupon checks for an empty code locally
 * before asking the server.
 */
package com.drareno.cn.biz.center.presenter;

import android.text.TextUtils;
import android.view.View;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.api.CenterApi;
import com.drareno.cn.biz.center.response.CouponDetailRsp;
import com.drareno.cn.biz.center.view.CenterView;
import com.drareno.cn.biz.coupon.model.CouponListResult;
import com.drareno.cn.vendor.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponPresenter {
    CenterView view;
    private CenterApi api;
    /**
     * Query sent with each coupon request, holding "p" (the page) and "size". It is kept between
     * calls so a load-more can read the current page.
     */
    private Map<String, String> params;
    private int pageIndex = 1;
    private String pageSize = "20";

    public CouponPresenter(CenterView view, CenterApi api) {
        this.view = view;
        this.api = api;
        this.params = new HashMap<>();
    }

    public void loadCoupons(final boolean loadMore) {
        // a fresh load resets the query, loading more advances the page
        if (!loadMore) {
            // Clearing drops any keys left from earlier queries, so a fresh query holds only p and
            // size.
            this.params.clear();
            pageIndex = 1;
            this.params.put("p", "" +pageIndex);
            this.params.put("size", pageSize);
        } else {
            // Reads the page back from params, so a fresh load must run before any load-more;
            // otherwise "p" is missing and parseInt throws.
            // Example: p=2 becomes p=3, and size keeps the value set by the fresh load.
            int nextPage = Integer.parseInt(this.params.get("p")) + 1;
            this.params.put("p", nextPage + "");
        }
            api.getUserCouponRsp(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<CouponListResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed load-more steps back a page, so the next one asks for it again.
                    if (loadMore)
                        CouponPresenter.this.params.put("p", Integer.parseInt(CouponPresenter.this.params.get("p")) - 1 + "");
                    // Progress is also hidden on failure, so the indicator does not stay on after
                    // an error.
                    CouponPresenter.this.view.setProgressVisibility(View.INVISIBLE);
                    Logger.logDebugFrom("pzh", "e-->" + e.toString());
                }

                @Override
                public void onNext(CouponListResult rsp) {
                    // Coupons reach the view only on a successful reply with a non-null list;
                    // otherwise the only effect is hiding progress.
                    if (rsp.getSuccess() && rsp.getCouponList().coupons != null) {
                        CouponPresenter.this.view.showCoupons(rsp.getCouponList().coupons, loadMore);
                    }
                    CouponPresenter.this.view.setProgressVisibility(View.INVISIBLE);
                }
            });
    }

    public void bindCoupon(String code) {
        // A null or empty code shows a prompt from resources and sends no request.
        if (TextUtils.isEmpty(code)) {
            view.showMessage(App.getInstance().getString(R.string.msg_input_coupon));
        } else {
            api.getCouponFromCode(code).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<CouponDetailRsp>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Logger.logDebugFrom("qwe", "e-->" + e.toString());
                }

                @Override
                public void onNext(CouponDetailRsp response) {
                    if (response.getSuccess() && response.getCouponDetailData().coupon != null) {
                        view.addCoupon(response.getCouponDetailData().coupon);
                        view.showError(response.getMsg());
                    } else {
                        // A rejected code shows the message the server returned.
                        view.showMessage(response.getMsg());
                    }
                }
            });
        }
    }
}
