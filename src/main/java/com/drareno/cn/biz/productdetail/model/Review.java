/*
 * Gson model of a single review as found in the reviews list of ProductCommentsData, bundling the
 * text, score, reviewer, attached images and the purchased spec.
 */
package com.drareno.cn.biz.productdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * 单条评论
 */
public class Review {
    @SerializedName("content")
    @Expose
    public String content; // 评论
    /**
     * Both times stay as the raw strings from the JSON; no date parsing happens in this model.
     */
    @SerializedName("create_time")
    @Expose
    public String createTime; // 评论时间
    @SerializedName("images")
    @Expose
    public List<ReviewImage> images; // 配图
    @SerializedName("purchase_time")
    @Expose
    public String purchaseTime; // 购买时间
    @SerializedName("score")
    @Expose
    public Integer score; // 评分
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("user")
    @Expose
    public User user;
    /**
     * Spec names mapped to the values of the item the reviewer bought, the same shape as the spec
     * map of Sku.
     */
    @SerializedName("spec")
    @Expose
    public HashMap<String, String> spec; // 商品规格

    @Override
    public String toString() {
        return "Review{" +
                "content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", images=" + images +
                ", purchaseTime='" + purchaseTime + '\'' +
                ", score=" + score +
                ", title='" + title + '\'' +
                ", user=" + user +
                ", spec=" + spec +
                '}';
    }
}
