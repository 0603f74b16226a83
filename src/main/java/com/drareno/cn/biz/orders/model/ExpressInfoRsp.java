/*
 * Express tracking response whose getData builds an empty ExpressData when none was parsed, so it
 * never returns null.
 */
package com.drareno.cn.biz.orders.model;

import com.drareno.cn.bean.BaseResponse;

public class ExpressInfoRsp extends BaseResponse<ExpressData> {
    public ExpressData getExpressData() {
        if (data == null) {
            // Unlike the other responses here, the fallback payload gets no owner reference.
            data = new ExpressData();
        }
        return data;
    }

    @Override
    public ExpressData getData() {
        return getExpressData();
    }

    @Override
    public String toString() {
        return "ExpressInfoRsp{" +
                "code=" + code +
                ", data=" + data +
                ", msg=" + msg +
                ", success=" + success +
                '}';
    }
}
