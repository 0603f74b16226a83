package com.drareno.cn.biz.comment.model;

import java.io.File;
import java.util.List;

/**
 * Item comments, the row position of a picked image and its file.
 */
public class CommentPayload {
    public List<CommentItem> comments;
    public int position;
    public File image;
}
