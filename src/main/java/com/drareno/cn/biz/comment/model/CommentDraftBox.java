/*
 * Serializable holder for comment text, score, per-item comments, anonymity, order id and image
 * data; toString prints every field except imageIds, under draft-prefixed labels.
 */
package com.drareno.cn.biz.comment.model;

import java.io.Serializable;
import java.util.List;

public class CommentDraftBox implements Serializable  {
    public String content;
    public int score;
    public List<CommentItem> itemList;
    public StringBuffer sb;
    public int anonymous;
    public int orderId;
    public String imageIcon;
    public int[] imageIds;

    @Override
    public String toString() {
        return "DraftBox{" +
                "draftImageIcon='" + imageIcon + '\'' +
                ", draftScore=" + score +
                ", draftContent='" + content + '\'' +
                ", draftList=" + itemList +
                ", draftAnonymous=" + anonymous +
                ", draftSb=" + sb +
                ", draftOrderId=" + orderId +
                '}';
    }
}
