/*
 * Serves the logistics screen: it cancels an order with a reason and fetches its express tracking
 * data for an ExpressView. Both requests run on a new thread, and their results are delivered on
 * the main thread. The cancel response reaches the view whatever it contains. Tracking data
 * reaches the view only when the response reports success, and errors change nothing on screen.
 */
package com.drareno.cn.biz.orders.presenter;

import com.drareno.cn.App;
import com.drareno.cn.api.OrderApi;
import com.drareno.cn.biz.orders.model.CancelOrderRsp;
import com.drareno.cn.biz.orders.model.ExpressInfoRsp;
import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.biz.orders.view.ExpressView;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.Logger;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderLogisticsPresenter {

    private static final String TAG = "dbg";

    OrderApi orderApi;
    CacheManager storage;
    ExpressView view;

    public OrderLogisticsPresenter(ExpressView view, OrderApi orderApi) {
        this.view = view;
        this.orderApi = orderApi;

        storage = CacheManager.getInstance(App.getInstance());
    }

    /**
     * order must not be null, because its id is read for both the log line and the request.
     * cancelReason is passed on unchanged.
     */
    public void cancelOrder(Order order, String cancelReason) {
        Logger.logDebugFrom(TAG, "order_id=> " + order.id + " reason=> " + cancelReason);

        orderApi.cancelOrder(order.id, cancelReason)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CancelOrderRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom(TAG, "onError =>" + e.toString());

                        if (e.getMessage() == null || !e.getMessage().contains("after 1000ms")){
                        }
                    }

                    @Override
                    public void onNext(CancelOrderRsp cancelOrderRsp) {
                        // The view receives every cancel response, including unsuccessful ones,
                        // and has to check the result itself.
                        view.showCancelResult(cancelOrderRsp);
                    }
                });
    }

    /**
     * id is passed as is to getExpressInfo.
     */
    public void loadExpressInfo(int id) {
        orderApi.getExpressInfo(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExpressInfoRsp>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug(TAG);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() == null || !e.getMessage().contains("after 1000ms")){
                        }
                    }

                    @Override
                    public void onNext(ExpressInfoRsp r) {
                        Logger.logDebug(TAG);

                        // A response whose success flag is false is dropped without a log line,
                        // and the view keeps whatever it showed before.
                        if (r.getSuccess()){
                            Logger.logDebugFrom(TAG, "getExpressInfo success");
                            view.showExpress(r.getExpressData());
                        }
                    }
                });
    }
}
