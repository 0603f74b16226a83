/*
 * getData never returns null: when data is null it builds a new CommentWrapperData on each call
 * and does not store it.
 */
package com.drareno.cn.biz.comment.model;

import com.drareno.cn.bean.BaseResponse;

public class CommentWrapper extends BaseResponse<CommentWrapperData> {
    @Override
    public CommentWrapperData getData() {
        return getHolder();
    }

    public CommentWrapperData getHolder() {
        return data == null ? new CommentWrapperData(this) : data;
    }
}
