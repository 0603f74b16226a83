/*
 * Response wrapper for collecting a product, built on BaseResponse and its inherited data field.
 * getData goes through getCollectProductData, which creates an empty CollectProductData on first
 * call when data is null, so neither method returns null.
 */
package com.drareno.cn.biz.common.model;

import com.drareno.cn.bean.BaseResponse;

public class CollectProductRsp extends BaseResponse<CollectProductData>{

    @Override
    public CollectProductData getData() {
        return getCollectProductData();
    }

    public CollectProductData getCollectProductData() {
        if (data == null) data = new CollectProductData(this);
        return data;
    }

    @Override
    public String toString() {
        return "CollectProductRsp{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                '}';
    }

}
