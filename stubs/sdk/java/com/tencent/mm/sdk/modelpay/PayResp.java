// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.modelpay.PayResp), which no registry serves.
// The answer to a PayReq; errCode ERR_OK means paid.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public String prepayId;
}
