/*
 * Runs the Alipay PayTask off the calling thread, then hands the raw result string to PayHandler
 * as a Message with what set to 1, the code PayHandler checks for.
 */
package com.drareno.cn.biz.orders.view;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

    final OrdersFragment fragment;

    final String payParams;

    final Handler handler;

    PayRunnable(OrdersFragment fragment, String payParams, Handler handler) {
        this.fragment = fragment;
        this.payParams = payParams;
        this.handler = handler;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(fragment.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payParams, true);
        // sendMessage moves the result onto the handler's thread, where the fragment's views can
        // be touched.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
