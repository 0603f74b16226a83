package com.drareno.cn.biz.comment.model;

/**
 * Plain holder; unset numbers read as 0 and message as null.
 */
public class CommentConfig {

    public int status;
    public int count;
    public String message;
}
