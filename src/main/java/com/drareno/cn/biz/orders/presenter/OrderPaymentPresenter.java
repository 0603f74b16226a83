/*
 * Drives the screen for a single order: it confirms receipt, requests WeChat or Alipay prepay
 * data, reports the payment outcome, and loads the order's details. Every request is subscribed on
 * a new thread, and its callbacks run on the main thread before they touch OrderView.
 * reportPayment always ends in loadOrderDetail, so after a payment attempt the view shows the
 * order as the server now holds it. Detail results reach the view only when the response is marked
 * successful.
 */
package com.drareno.cn.biz.orders.presenter;

import com.drareno.cn.R;
import com.drareno.cn.api.OrderApi;
import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.biz.orders.model.OrderPayRsp;
import com.drareno.cn.biz.orders.model.OrderDetailRsp;
import com.drareno.cn.biz.orders.model.PayParamsRsp;
import com.drareno.cn.biz.orders.model.WxPayRsp;
import com.drareno.cn.biz.orders.view.OrderView;
import com.drareno.cn.vendor.utils.Logger;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPaymentPresenter {

    private static final String TAG = "dbg";

    OrderApi orderApi;
    OrderView view;

    /**
     * The arguments come in the order (api, view), the reverse of the other presenters, which take
     * the view first.
     */
    public OrderPaymentPresenter(OrderApi orderApi, OrderView view) {
        this.orderApi = orderApi;
        this.view = view;
    }

    /**
     * Only orderId is sent to confirmOrders. The response goes to onReceiptResult as is, whatever
     * its content.
     */
    public void confirmOrders(final int orderId, Order order) {
        orderApi.confirmOrders(orderId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderPayRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OrderPayRsp orderPayRsp) {
                        view.onReceiptResult(orderPayRsp);
                    }
                });
    }

    /**
     * Requests WeChat prepay data for orderId. onCompleted and onError hide the loading indicator;
     * onError also logs and shows the network error.
     */
    public void weChatPay(int orderId) {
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
                        view.showMessage(R.string.error_network);
                    }

                    @Override
                    public void onNext(WxPayRsp wxPayRsp) {
                        Logger.logDebug(TAG);
                        view.onWechatPrepay(wxPayRsp);
                    }
                });
    }

    /**
     * Works the same way as weChatPay, except that the response is a PayParamsRsp and goes to
     * onAlipayPrepay. Failures show error_network whatever their message.
     */
    public void alipayPay(int orderId) {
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
     * prepare call gave). The server decides the order's state; the order is then reloaded to show it.
     */
    public void reportPayment(final int orderId, boolean finished, String msg, String paymentId) {
        orderApi.uploadPaymentStatus(orderId, finished, msg, paymentId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // The detail is reloaded after both success and failure, so the screen
                        // shows the order state that the server settled on.
                        loadOrderDetail(orderId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom(TAG, "e=> " + e.toString());
                        loadOrderDetail(orderId);
                    }

                    @Override
                    public void onNext(Object r) {
                        Logger.logDebugFrom(TAG, "payment result=> " + r);
                    }
                });
    }

    /**
     * Also called from reportPayment after every upload. A successful response replaces the shown
     * order through showOrder; a failed flag or an error leaves the view as it was.
     */
    public void loadOrderDetail(int orderId) {
        orderApi.getOrderDetail(orderId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailRsp>() {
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
                    public void onNext(OrderDetailRsp r) {
                        Logger.logDebug(TAG);

                        if (r.getSuccess()){
                            // When success is true, getOrderDetailData() must return a non-null
                            // value, because its order field is read directly.
                            view.showOrder(r.getOrderDetailData().order);
                        }
                    }
                });
    }
}
