package com.drareno.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drareno.cn.R;
import com.drareno.cn.vendor.utils.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat starts this activity with its answer to a payment request. The BaseResp goes on the bus
 * as a sticky event, so a screen that was paused while WeChat ran still gets it when it resumes;
 * the screen that handles it removes it. Then it closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), false);
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.logDebugFrom("xzx", "wx pay resp errCode=> " + resp.errCode);
        EventBus.getDefault().postSticky(resp);
        finish();
    }
}
