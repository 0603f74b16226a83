/*
 * Gson model of one sub-category entry in a Category's sub list, read from the keys icon, id and
 * name. Its fields are exposed only through getters.
 */
package com.drareno.cn.biz.category.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCategory implements Serializable {
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * A boxed Integer, so it stays null when the JSON has no id.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    @Override
    public String toString() {
        return "Sub{" +
                "icon='" + icon + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
