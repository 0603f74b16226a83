// Test hook of the WeChat SDK stand-in; not part of the real SDK. Only tests call it.
// By default WeChat is not installed; when a test installs it, a payment answers cancelled
// (ERR_USER_CANCEL) unless the test made it answer paid, and sign-in answers with a code only when
// the test set one (else cancelled). A share answers ERR_OK.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXStandIn {

    static volatile boolean installed;
    static volatile boolean payAnswersPaid;
    static volatile String authCode;
    static volatile BaseReq lastRequest;
    static volatile BaseResp lastResponse;
    static volatile BaseResp pendingResponse;

    private WXStandIn() {
    }

    public static void setInstalled(boolean installed) {
        WXStandIn.installed = installed;
    }

    /** true: the next payments answer ERR_OK (paid); false (the default): ERR_USER_CANCEL. */
    public static void setPayAnswersPaid(boolean paid) {
        payAnswersPaid = paid;
    }

    /** The code a sign-in request answers with; null (the default) makes sign-in answer cancelled. */
    public static void setAuthCode(String code) {
        authCode = code;
    }

    /** The last request sent while WeChat was installed, or null. */
    public static BaseReq lastRequest() {
        return lastRequest;
    }

    /** The answer to the last request, or null. */
    public static BaseResp lastResponse() {
        return lastResponse;
    }

    /** Back to the defaults: not installed, payments cancelled, no auth code, nothing recorded. */
    public static void reset() {
        installed = false;
        payAnswersPaid = false;
        authCode = null;
        lastRequest = null;
        lastResponse = null;
        pendingResponse = null;
    }

    static BaseResp answer(BaseReq req) {
        BaseResp resp;
        if (req instanceof PayReq) {
            PayResp payResp = new PayResp();
            payResp.prepayId = ((PayReq) req).prepayId;
            payResp.errCode = payAnswersPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            resp = payResp;
        } else if (req instanceof SendAuth.Req) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.state = ((SendAuth.Req) req).state;
            String code = authCode;
            if (code != null) {
                authResp.code = code;
                authResp.errCode = BaseResp.ErrCode.ERR_OK;
            } else {
                authResp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            }
            resp = authResp;
        } else {
            resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
        }
        resp.transaction = req.transaction;
        return resp;
    }
}
