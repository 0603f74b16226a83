/*
 * Detail response whose getData delegates to getDetailData, so callers always receive a
 * ProductDetailData.
 */
package com.drareno.cn.biz.productdetail.model;

import com.drareno.cn.bean.BaseResponse;

/**
 * 商品详情response
 */
public class ProductDetailRsp extends BaseResponse<ProductDetailData> {

    @Override
    public ProductDetailData getData() {
        return getDetailData();
    }

    @Override
    public String toString() {
        return "ProductDetailRsp{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                '}';
    }

    public ProductDetailData getDetailData() {
        // When data is unset, a placeholder is created and stored, so later calls return the same
        // object; its product is still null.
        if (data == null) {
            data = new ProductDetailData(this);
        }
        return data;
    }



}
