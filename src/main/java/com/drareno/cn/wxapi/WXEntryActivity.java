/*
 * Each launch or new intent goes to IWXAPI.handleIntent with this activity as handler, and the SDK
 * then calls onReq or onResp; when the intent is not one it can handle, the activity finishes at
 * once. The outcome reaches the app only through the default EventBus, so this activity shows
 * nothing of its own.
 */
package com.drareno.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drareno.cn.R;
import com.drareno.cn.biz.account.response.AccountStringCountHolder;
import com.drareno.cn.vendor.utils.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat starts this activity with its answer to a sign-in or share request. The answer goes on
 * the bus as an AccountStringCountHolder (code = sign-in code, errCode = WeChat's errCode); then it closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the wechat_app_id string resource.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), false);
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent when the activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that start from WeChat are not handled here; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.logDebugFrom("xzx", "wx resp errCode=> " + resp.errCode);
        AccountStringCountHolder holder = new AccountStringCountHolder();
        // Only a sign-in answer carries a code; share answers leave code at the holder's default.
        if (resp instanceof SendAuth.Resp) holder.code = ((SendAuth.Resp) resp).code;
        holder.errCode = resp.errCode;
        EventBus.getDefault().post(holder);
        finish();
    }
}
