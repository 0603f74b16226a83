/*
 * Package-private holder that keeps only the CommentWrapper passed to it.
 */
package com.drareno.cn.biz.comment.model;

class CommentWrapperData {
    final CommentWrapper wrapper;


    CommentWrapperData(CommentWrapper wrapper) {
        this.wrapper = wrapper;
    }



}
