/*
 * Maps the JSON keys url and id through Gson, and id stays null when absent. The parent link has
 * no Expose, so a Gson that requires that annotation skips it.
 */
package com.drareno.cn.biz.comment.model;

public class CommentsData {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("url")
    public String url;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    public Integer id;

    final CommentsResponse parent;

    public CommentsData(CommentsResponse parent) {
        this.parent = parent;
    }

    @Override
    public String toString() {
        return "Data{" +
                "url='" + url + '\'' +
                ", id=" + id +
                '}';
    }
}
