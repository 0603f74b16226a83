/*
 * Comments response whose data accessor never returns null: getData delegates to getCommentsData,
 * which builds an empty ProductCommentsData owned by this response when the inherited data field
 * is unset.
 */
package com.drareno.cn.biz.productdetail.model;

import com.drareno.cn.bean.BaseResponse;

/**
 * 商品评论区域response
 */
public class ProductCommentsRsp extends BaseResponse<ProductCommentsData> {

    @Override
    public ProductCommentsData getData() {
        return getCommentsData();
    }

    public ProductCommentsData getCommentsData() {
        if (data == null) {
            data = new ProductCommentsData(this);
        }
        return data;
    }

    @Override
    public String toString() {
        return "ProductCommentsRsp{" +
                "code=" + code +
                ", data=" + data +
                ", success=" + success +
                '}';
    }
}
