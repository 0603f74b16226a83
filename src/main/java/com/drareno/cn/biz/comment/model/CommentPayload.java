package com.drareno.cn.biz.comment.model;

import java.io.File;
import java.util.List;

/**
 * One submission: the item comments, one overall score and an image file.
 */
public class CommentPayload {
    public List<CommentItem> comments;
    public int score;
    public File image;
}
