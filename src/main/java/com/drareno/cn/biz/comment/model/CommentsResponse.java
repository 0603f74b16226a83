package com.drareno.cn.biz.comment.model;

import com.drareno.cn.bean.BaseResponse;

public class CommentsResponse extends BaseResponse<CommentsData> {
    @Override
    public CommentsData getData() {
        return getPayload();
    }

    public CommentsData getPayload() {
        // Created once and stored in data, so later calls return the same instance; any other data
        // type throws ClassCastException.
        if (data == null) {
            data = new CommentsData(this);
        }
        return data;
    }

    @Override
    public String toString() {
        return "CommentsRsp{" +
                "success=" + success +
                ", data=" + data +
                '}';
    }
}
