/*
 * Runs the order list screen: it loads orders page by page, requests WeChat or Alipay prepay data,
 * and reports payment results back to the server. Each request is subscribed on a new thread, and
 * its callbacks run on the Android main thread, so every OrdersView call happens there. The list
 * loads share queryParams: loadFirstPage sets it up, and loadNextPage depends on the "p" entry it
 * leaves behind. A payment report always ends by reloading page one.
 */
package com.drareno.cn.biz.orders.presenter;

import android.util.Log;

import com.drareno.cn.R;
import com.drareno.cn.api.OrderApi;
import com.drareno.cn.biz.orders.model.OrderListRsp;
import com.drareno.cn.biz.orders.model.PayParamsRsp;
import com.drareno.cn.biz.orders.model.WxPayRsp;
import com.drareno.cn.biz.orders.view.OrdersView;
import com.drareno.cn.vendor.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListPresenter {

    /**
     * The same tag goes to both Logger and android.util.Log.
     */
    private static final String TAG = "dbg";

    OrderApi orderApi;
    OrdersView view;
    /**
     * Shared by loadFirstPage and loadNextPage. It holds the page last requested, which is not
     * necessarily the last page loaded; a failed next page puts back the page before it.
     */
    private Map<String, String> queryParams;

    public OrderListPresenter(OrdersView view, OrderApi orderApi) {
        this.orderApi = orderApi;
        this.view = view;

        // 准备参数
        queryParams = new HashMap<>();
    }

    /**
     * Replaces every query parameter with p=1 and size=20. A successful response goes to
     * onOrderListLoaded and stops the refresh indicator; completion hides the loading indicator.
     */
    public void loadFirstPage() {
        // 准备参数
        queryParams.clear();
        queryParams.put("p", "1");
        queryParams.put("size", "20");

        // subscribeOn moves the network call off the calling thread, and observeOn brings the
        // results back to the main thread, where the view can be touched.
        orderApi.getOrderList(queryParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListRsp>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebugFrom(TAG, "onCompleted");
                        view.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom(TAG, "e=> " + e.toString());

                        // The loading indicator is hidden unless the error message contains "after
                        // 1000ms". An error with a null message hides it. For example, a message
                        // of "timeout after 1000ms" leaves the indicator showing.
                        if (e.getMessage() == null || !e.getMessage().contains("after 1000ms")){
                            view.showLoading(false);
                        }
                    }

                    @Override
                    public void onNext(OrderListRsp orderListDataRsp) {
                        view.onOrderListLoaded(orderListDataRsp);
                        // The refresh indicator is cleared only on a successful response; onError
                        // does not touch it.
                        view.setRefreshing(false);
                        Log.d(TAG, "after getOrderListHandle");
                    }
                });
    }

    /**
     * Passes orderId unchanged to wechatPlaceOrder. The result goes to onWechatPrepay.
     */
    public void payWithWeChat(int orderId) {
        orderApi.wechatPlaceOrder(orderId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WxPayRsp>() {
                    @Override
                    public void onCompleted() {
                        view.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom(TAG, "e=> " + e.toString());
                        view.showLoading(false);
                        // Any failure, whatever its message, hides loading and shows the
                        // error_network string. List loads, in contrast, skip hiding for "after
                        // 1000ms".
                        view.showMessage(R.string.error_network);
                    }

                    @Override
                    public void onNext(WxPayRsp r) {
                        Logger.logDebug(TAG);
                        view.onWechatPrepay(r);
                    }
                });
    }

    /**
     * Passes orderId unchanged to alipayPlaceOrder. The result goes to onAlipayPrepay.
     */
    public void payWithAlipay(int orderId) {
        orderApi.alipayPlaceOrder(orderId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayParamsRsp>() {
                    @Override
                    public void onCompleted() {
                        view.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom(TAG, "e=> " + e.toString());
                        view.showLoading(false);
                        view.showMessage(R.string.error_network);
                    }

                    @Override
                    public void onNext(PayParamsRsp r) {
                        Logger.logDebug(TAG);
                        view.onAlipayPrepay(r);
                    }
                });
    }

    /**
     * Tells the server how the payment SDK answered (finished, its message, the payment id the
     * prepare call gave). The server decides the order's state; page one is then reloaded to show it.
     */
    public void reportPayment(final int orderId, boolean finished, String msg, String paymentId) {
        orderApi.uploadPaymentStatus(orderId, finished, msg, paymentId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // Reloading page one resets queryParams to p=1, so a list that was
                        // scrolled to later pages starts again from the top.
                        loadFirstPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom(TAG, "e=> " + e.toString());
                        // The list is reloaded on failure as well, so it always shows the server's
                        // current view of the order, whether or not the report arrived.
                        loadFirstPage();
                    }

                    @Override
                    public void onNext(Object r) {
                        Logger.logDebugFrom(TAG, "payment result=> " + r);
                    }
                });
    }

    /**
     * loadFirstPage must have run first. Otherwise "p" is missing, the value is null, and
     * Integer.parseInt throws. "size" stays at the 20 that loadFirstPage set. For example, with
     * p="2", this asks for page 3.
     */
    public void loadNextPage() {
        final String lastPage = queryParams.get("p");
        int page = Integer.parseInt(lastPage);
        page = page + 1;
        // The new page number is stored before the request. A failed request puts the last page
        // back, so the following call asks for the same page again.
        queryParams.put("p", page + "");

        orderApi.getOrderList(queryParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListRsp>() {
                    @Override
                    public void onCompleted() {
                        view.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Puts back the page that was there before the request. With p at "3" and
                        // a failed request for page 4, p returns to "3", and the next call asks
                        // for page 4 again.
                        queryParams.put("p", lastPage);
                        if (e.getMessage() == null || !e.getMessage().contains("after 1000ms")){
                            view.showLoading(false);
                        }
                    }

                    @Override
                    public void onNext(OrderListRsp orderListDataRsp) {
                        // Later pages go to onMoreOrdersLoaded rather than onOrderListLoaded, and
                        // the refresh indicator is not touched here.
                        view.onMoreOrdersLoaded(orderListDataRsp);
                    }
                });
    }

}
