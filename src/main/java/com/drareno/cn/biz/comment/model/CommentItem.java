/*
 * Serializable per-item comment record; new instances start with empty content and with anonymous
 * and publish set to true.
 */
package com.drareno.cn.biz.comment.model;

import com.drareno.cn.biz.orders.model.Item;

import java.io.Serializable;

public class CommentItem implements Serializable{
    public int orderId;
    public String content = "";
    public boolean anonymous = true;
    public boolean publish = true;
    public Item orderItem;
    public String imageUrl;
}
