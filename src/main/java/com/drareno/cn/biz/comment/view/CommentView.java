package com.drareno.cn.biz.comment.view;

import com.drareno.cn.biz.comment.model.CommentConfig;
import com.drareno.cn.biz.comment.model.CommentWrapper;
import com.drareno.cn.biz.comment.model.CommentsResponse;

/**
 * Screen contract: receives an image upload's reply with its config, the reply to a submitted
 * comment, and an error to show.
 */
public interface CommentView {
    void showUploadResult(CommentsResponse response, CommentConfig config);
    void showSubmitResult(CommentWrapper response);
    void showError(String message);
}
