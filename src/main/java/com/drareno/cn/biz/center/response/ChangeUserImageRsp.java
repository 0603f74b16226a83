/*
 * Image-change reply. When no payload was parsed, the getter creates and stores an empty
 * ChangeUserImageData, so callers can read url without a null check on the payload. toString
 * prints success, data and msg.
 */
package com.drareno.cn.biz.center.response;

import com.drareno.cn.bean.BaseResponse;

public class ChangeUserImageRsp extends BaseResponse<ChangeUserImageData> {
    @Override
    public ChangeUserImageData getData() {
        return getChangeUserImageData();
    }

    public ChangeUserImageData getChangeUserImageData() {
        if (data == null) data = new ChangeUserImageData(this);
        return data;
    }

    @Override
    public String toString() {
        return "ChangeUserImageRsp{" +
                "success=" + success +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }
}
