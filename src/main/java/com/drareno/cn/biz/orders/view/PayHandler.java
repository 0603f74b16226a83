/*
 * Receives the Alipay result string that PayRunnable posts with what set to 1, parses it into a
 * PayResult, and reports it to the presenter for the order held in activity.order.
 */
package com.drareno.cn.biz.orders.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drareno.cn.biz.orders.model.PayResult;
import com.drareno.cn.vendor.utils.Logger;

class PayHandler extends Handler {

    final OrdersFragment fragment;

    PayHandler(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled; any other message is ignored.
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);

                Logger.logDebugFrom("xzx", "payResult=> " + payResult.toString());

                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                    }
                }
                // the result is reported whatever the status, then the order list is reloaded
                fragment.showLoading(true);
                // The report counts as a success only when the status string equals "9000"; the
                // memo and outTradeNo are sent with it.
                fragment.presenter.reportPayment(fragment.activity.order.id, TextUtils.equals(resultStatus, "9000"),
                        payResult.getMemo(), payResult.getOutTradeNo());
                break;
            default:
                break;
        }
    }
}
