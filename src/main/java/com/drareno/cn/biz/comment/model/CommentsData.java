package com.drareno.cn.biz.comment.model;

public class CommentsData {
    /**
     * JSON keys "url" and "id" map to these fields; id stays null when the key is absent.
     */
    @com.google.gson.a.a_2
    @com.google.gson.a.c_2(a = "url")
    public String url;
    @com.google.gson.a.a_2
    @com.google.gson.a.c_2(a = "id")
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
