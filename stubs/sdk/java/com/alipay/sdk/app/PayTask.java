// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry serves.
// pay() answers "user cancelled" (resultStatus 6001) unless a test made it answer paid through
// AlipayStandIn; then resultStatus 9000 with the order info echoed in result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Returns "resultStatus={..};memo={..};result={..}", as the real SDK does. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // Unlike the real SDK, this stub shows no payment screen and ignores isShowPayLoading.
        if (AlipayStandIn.paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
