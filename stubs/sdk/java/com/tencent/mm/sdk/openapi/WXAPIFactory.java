// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which no registry
// serves. WeChat is "not installed" unless a test says otherwise through WXStandIn; then a request
// is answered at once, and the answer goes, as WeChat would send it, to the app's
// <package>.wxapi.WXEntryActivity (WXPayEntryActivity for payments) when the app declares one.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    static final String EXTRA_STAND_IN_ANSWER = "_wxapi_stand_in_answer";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * appId and checkSignature are ignored; the SDK keeps appId and, when asked, checks WeChat's
     * app signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    private static final class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return WXStandIn.installed;
        }

        @Override
        public boolean isWXAppInstalled() {
            return WXStandIn.installed;
        }

        /** False when WeChat is not installed; otherwise answers the request and returns true. */
        @Override
        public boolean sendReq(BaseReq req) {
            if (!WXStandIn.installed) {
                return false;
            }
            WXStandIn.lastRequest = req;
            BaseResp resp = WXStandIn.answer(req);
            WXStandIn.lastResponse = resp;

            String entry = context.getPackageName() + (req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity");
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), entry);
            intent.putExtra(EXTRA_STAND_IN_ANSWER, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                WXStandIn.pendingResponse = resp;
                context.startActivity(intent);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.getBooleanExtra(EXTRA_STAND_IN_ANSWER, false)) {
                return false;
            }
            BaseResp resp = WXStandIn.pendingResponse;
            WXStandIn.pendingResponse = null;
            if (resp == null) {
                return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
