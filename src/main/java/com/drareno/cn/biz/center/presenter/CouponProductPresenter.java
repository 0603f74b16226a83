/*
 * Pages through the products a coupon applies to, and keeps its query map between calls. A fresh
 * load resets the map to page 1 with size 20, and a load-more adds one to "p", so a fresh load has
 * to come first or reading "p" fails. Replies arrive on the main thread and reach showList
 * together with the loadMore flag.
 */
package com.drareno.cn.biz.center.presenter;

import com.drareno.cn.api.CenterApi;
import com.drareno.cn.biz.BasePresenter;
import com.drareno.cn.biz.center.view.ProductView;
import com.drareno.cn.biz.home.model.ProductList;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponProductPresenter extends BasePresenter {
    ProductView view;
    private CenterApi api;
    private Map<String, String> params;
    private int pageIndex = 1;
    private String pageSize = "20";

    public CouponProductPresenter(ProductView productView, CenterApi centerApi) {
        this.view = productView;
        this.api = centerApi;
        this.params = new HashMap<>();
    }

    public void loadProducts(int couponId, final boolean loadMore) {
        // a fresh load resets the query, loading more advances the page
        if (!loadMore) {
            this.params.clear();
            pageIndex = 1;
            this.params.put("p", "" + pageIndex);
            this.params.put("size", pageSize);
        } else {
            // Example: p=1 after a fresh load becomes p=2, and size stays 20.
            int nextPage = Integer.parseInt(this.params.get("p")) + 1;
            this.params.put("p", nextPage + "");
        }
        api.getCouponProducts(couponId, params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<ProductList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ProductList response) {
                // The list is shown only for a successful reply whose products list is not null.
                if (response.getSuccess() && response.getProductData().products != null) {
                    CouponProductPresenter.this.view.showList(response.getProductData().products, loadMore);
                }
            }
        });
    }
}
