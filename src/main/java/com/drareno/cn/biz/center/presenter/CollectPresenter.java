package com.drareno.cn.biz.center.presenter;

import android.util.Log;

import com.drareno.cn.api.CenterApi;
import com.drareno.cn.biz.center.view.CollectView;
import com.drareno.cn.biz.home.model.ProductList;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads collected products: the first page, page one again on a refresh, and the next page. Every
 * call goes through getCollectProduct with params supplied by the caller.
 */
public class CollectPresenter {
    CenterApi api;
    CollectView view;

    public CollectPresenter(CenterApi centerApi, CollectView collectView) {
        this.api = centerApi;
        this.view = collectView;
    }

    public void loadCollected(Map<String, String> params) {
        // The request runs on a new thread, and results come back on the main thread where the
        // view is touched.
        api.getCollectProduct(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProductList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e1) {
                Log.d("pzh", "e-->" + e1.toString());
            }

            @Override
            public void onNext(ProductList productList) {
                // Nothing is shown unless the response succeeded and carries a product list.
                // Errors are only logged.
                if (productList.getSuccess() && productList.getProductData() != null && productList.getProductData().products != null)
                    view.showCollected(productList.getProductData());
            }
        });
    }

    public void refreshCollected(Map<String, String> params) {
        api.getCollectProduct(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProductList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("pzh", "e-->" + e.toString());
                // Loading is cleared on errors too, so a failed request still ends the view's
                // loading state.
                view.setRefreshing(false);
            }

            @Override
            public void onNext(ProductList productList) {
                if (productList.getSuccess())
                    view.replaceCollected(productList.getProductData());
                // Cleared whether or not the refresh succeeded.
                view.setRefreshing(false);
            }
        });
    }

    public void loadMoreCollected(final Map<String, String> params) {
        api.getCollectProduct(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProductList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e1) {
                Log.d("pzh", "e-->" + e1.toString());
                // The caller advanced "p" before the call: step it back, so the next load-more
                // asks for the same page again.
                params.put("p", Integer.parseInt(params.get("p")) - 1 + "");
                view.setRefreshing(false);
            }

            @Override
            public void onNext(ProductList productList) {
                // The page is appended only when the response succeeded and carries a product list.
                // Loading is cleared in every case.
                if (productList.getSuccess() && productList.getProductData() != null && productList.getProductData().products != null) {
                    view.appendCollected(productList.getProductData());
                }
                view.setRefreshing(false);
            }
        });
    }

}
