// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI), which no registry serves.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** Called by the app's wxapi entry activity: hands the answer it was started with to handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
