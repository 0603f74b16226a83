/*
 * Loads a product's detail for ProductDetailView through ProductDetailApi, logging each event to
 * both Android's Log and Logger under the xzx tag. loadDetail runs the request on a new worker
 * thread and delivers results on the main thread, where onNext passes the whole response to
 * showProduct and either terminal event turns loading off. The constructor also gets the
 * CacheManager instance for the App context.
 */
package com.drareno.cn.biz.productdetail.presenter;

import android.util.Log;

import com.drareno.cn.App;
import com.drareno.cn.api.ProductDetailApi;
import com.drareno.cn.biz.BaseBiz;
import com.drareno.cn.biz.productdetail.model.ProductDetailRsp;
import com.drareno.cn.biz.productdetail.view.ProductDetailView;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.Logger;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductDetailPresenter extends BaseBiz {
    ProductDetailView view;
    ProductDetailApi api;
    CacheManager localStore;

    public ProductDetailPresenter(ProductDetailView view, ProductDetailApi api) {
        this.view = view;
        this.api = api;
        localStore = CacheManager.getInstance(App.getInstance());
    }

    public void loadDetail(int productId) {
        api.getProductDetail(productId)
                .subscribeOn(Schedulers.newThread()) // subscriber运行在工作线程
                .observeOn(AndroidSchedulers.mainThread()) // observer运行在主线程
                .subscribe(new Observer<ProductDetailRsp>() {
                    // Rx delivers at most one of onCompleted or onError per subscription, so
                    // loading is switched off once per load.
                    @Override
                    public void onCompleted() {
                        Log.d("xzx", "onCompleted");
                        Logger.logDebugFrom("xzx","onCompleted");
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("xzx", "e=>" + e.toString());
                        Logger.logDebugFrom("xzx","e=>" + e.toString());
                        // Any error clears loading.
                        view.setLoading(false);
                    }

                    @Override
                    public void onNext(ProductDetailRsp productDetailRsp) {
                        // The full response, not just its product, goes to showProduct; toString
                        // is evaluated twice for the two logs.
                        Log.d("xzx", "onNext productDetailRsp=>" + productDetailRsp.toString());
                        Logger.logDebugFrom("xzx","productDetailRsp=>" + productDetailRsp.toString());
                        view.showProduct(productDetailRsp);
                    }
                });
    }
}
