/*
 * Gson model of the user who wrote a Review, holding the avatar address, numeric id and nickname
 * from the JSON keys of the same names.
 */
package com.drareno.cn.biz.productdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 评论用户信息
 */
public class User {
    @SerializedName("avatar")
    @Expose
    public String avatar; // 头像地址
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("nickname")
    @Expose
    public String nickname;

    @Override
    public String toString() {
        return "User{" +
                "avatar=" + avatar +
                ", id=" + id +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
