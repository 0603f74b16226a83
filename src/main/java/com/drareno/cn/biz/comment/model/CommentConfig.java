package com.drareno.cn.biz.comment.model;

/**
 * Plain holder; unset numbers read as 0 and path as null.
 */
public class CommentConfig {

    public int position;
    public int imageId;
    public String path;
}
