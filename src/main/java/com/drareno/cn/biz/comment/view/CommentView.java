package com.drareno.cn.biz.comment.view;

import com.drareno.cn.biz.comment.model.CommentConfig;
import com.drareno.cn.biz.comment.model.CommentWrapper;
import com.drareno.cn.biz.comment.model.CommentsResponse;

/**
 * Screen contract: receives a loaded comment list with its config, is given its presenter, and
 * shows an error.
 */
public interface CommentView {
    void showComments(CommentsResponse list, CommentConfig config);
    void setPresenter(CommentWrapper presenter);
    void showError(String message);
}
