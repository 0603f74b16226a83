/*
 * Response wrapper for a cart update, whose getData lazily creates a SetCartData. productId and
 * quantity carry no annotations; CartPresenter fills them from its own arguments before it posts
 * the response on EventBus.
 */
package com.drareno.cn.biz.common.model;

import com.drareno.cn.bean.BaseResponse;

public class SetCartRsp extends BaseResponse<SetCartData> {
    public int productId;
    public int quantity;

    @Override
    public SetCartData getData() {
        return getSetCartData();
    }

    public SetCartData getSetCartData() {
        if (data == null) data = new SetCartData(this);
        return data;
    }

    @Override
    public String toString() {
        return "SetCartRsp{" +
                "code=" + code +
                ", data=" + data +
                ", success=" + success +
                ", productId=" + productId +
                ", quantity=" + quantity +
                '}';
    }
}
