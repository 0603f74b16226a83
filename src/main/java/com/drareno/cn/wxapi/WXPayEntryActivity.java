/*
 * Overrides WXEntryActivity's reply handling for payments: the reply's error code is logged, the
 * reply is posted to the EventBus, and the activity closes.
 */
package com.drareno.cn.wxapi;

import com.drareno.cn.vendor.utils.Logger;
import com.tencent.mm.sdk.modelbase.BaseResp;

import de.greenrobot.event.EventBus;

/**
 * WeChat starts this activity with its answer to a payment request. The BaseResp goes on the bus
 * as a sticky event, so a screen that was paused while WeChat ran still gets it when it resumes;
 * the screen that handles it removes it. Then it closes.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        Logger.logDebugFrom("xzx", "wx pay resp errCode=> " + resp.errCode);
        // A plain post would reach only the subscribers registered at this moment.
        EventBus.getDefault().postSticky(resp);
        finish();
    }
}
