/*
 * Response wrapper for the cart list. getData and getCartData lazily create a CartListData when
 * data is null, so callers get an object with an empty item list instead of null.
 */
package com.drareno.cn.biz.common.model;

import com.drareno.cn.bean.BaseResponse;

public class GetCartListRsp extends BaseResponse<CartListData> {

    @Override
    public CartListData getData() {
        return getCartData();
    }

    public CartListData getCartData() {
        if (data == null) data = new CartListData(this);
        return data;
    }

    @Override
    public String toString() {
        return "GetCartListRsp{" +
                "code=" + code +
                ", data=" + data +
                ", success=" + success +
                '}';
    }
}
