/*
 * A JSON-mapped topic entry. Gson fills its id, image URL, title and description from the keys id,
 * image, title and desc. It is Serializable, so it can be stored inside a ZoneTopics list.
 */
package com.drareno.cn.biz.zone.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Topic implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * The JSON key "image" fills the field imageUrl, and toString labels it the same way.
     */
    @Expose
    @SerializedName("image")
    private String imageUrl;

    @Expose
    @SerializedName("title")
    private String title;


    @Expose
    @SerializedName("desc")
    private String desc;

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "Topic{" +
                "id=" + id +
                ", image='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
