/*
 * Payment request response whose getData lazily creates an owner-linked WxPayData, so it never
 * returns null.
 */
package com.drareno.cn.biz.orders.model;

import com.drareno.cn.bean.BaseResponse;

public class WxPayRsp extends BaseResponse<WxPayData> {
    public WxPayData getWxPayData() {
        if (data == null) {
            data = new WxPayData(this);
        }
        return data;
    }

    @Override
    public WxPayData getData() {
        return getWxPayData();
    }
}
