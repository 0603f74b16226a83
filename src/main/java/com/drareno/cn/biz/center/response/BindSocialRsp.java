/*
 * Social-bind reply whose payload getter never returns null: a missing payload yields a new,
 * unstored BindSocialData on each call.
 */
package com.drareno.cn.biz.center.response;

import com.drareno.cn.bean.BaseResponse;

public class BindSocialRsp extends BaseResponse<BindSocialData> {
    @Override
    public BindSocialData getData() {
        return getBindSocialData();
    }

    public BindSocialData getBindSocialData() {
        return data == null ? new BindSocialData(this) : data;
    }
}
