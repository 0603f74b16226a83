/*
 * Product-list reply; a missing payload is replaced once by an empty ProductListData, which is
 * kept and returned afterward.
 */
package com.drareno.cn.biz.center.response;

import com.drareno.cn.bean.BaseResponse;

public class ProductListRsp extends BaseResponse<ProductListData> {
    @Override
    public ProductListData getData() {
        return getProductListData();
    }

    public ProductListData getProductListData() {
        if (data == null) data = new ProductListData(this);
        return data;
    }
}
