/*
 * Loads a product's reviews through ProductDetailApi and hands each response to
 * ProductCommentsView. loadComments subscribes to the API observable, with the request on a new
 * worker thread and the callbacks on the Android main thread; only onNext reaches the view, while
 * completion and errors are just logged.
 */
package com.drareno.cn.biz.productdetail.presenter;

import com.drareno.cn.api.ProductDetailApi;
import com.drareno.cn.biz.productdetail.model.ProductCommentsRsp;
import com.drareno.cn.biz.productdetail.view.ProductCommentsView;
import com.drareno.cn.vendor.utils.Logger;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductCommentsPresenter {
    ProductDetailApi api;
    ProductCommentsView view;

    public ProductCommentsPresenter(ProductDetailApi api, ProductCommentsView view) {
        this.api = api;
        this.view = view;
    }

    /**
     * Each call starts its own subscription and calls share no state, so two quick calls may
     * deliver two responses in either order.
     */
    public void loadComments(int productId) {
        api.getProductComments(productId)
                .subscribeOn(Schedulers.newThread()) // subscriber运行在工作线程
                .observeOn(AndroidSchedulers.mainThread()) // observer运行在主线程
                .subscribe(new Observer<ProductCommentsRsp>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("xzx");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom("xzx","e=>" + e.toString());
                    }

                    @Override
                    public void onNext(ProductCommentsRsp productCommentsRsp) {
                        Logger.logDebugFrom("xzx","productCommentsRsp=> " + productCommentsRsp.toString());
                        view.showComments(productCommentsRsp);
                    }
                });
    }
}
