/*
 * Success-and-message reply; a missing payload gives a fresh, unstored CollectCheckData on every
 * call, never null.
 */
package com.drareno.cn.biz.center.response;

import com.drareno.cn.bean.BaseResponse;

public class CollectCheckRsp extends BaseResponse<CollectCheckData> {
    @Override
    public CollectCheckData getData() {
        return getCollectCheckData();
    }

    public CollectCheckData getCollectCheckData() {
        return data == null ? new CollectCheckData(this) : data;
    }
}
