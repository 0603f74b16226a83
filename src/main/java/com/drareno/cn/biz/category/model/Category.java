/*
 * Gson model of one category, read from the JSON keys icon, id, name and sub. It has no setters,
 * so its values come only from deserialization.
 */
package com.drareno.cn.biz.category.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Nested sub-categories. This stays null when the key is missing from the JSON.
     */
    @SerializedName("sub")
    @Expose
    private List<SubCategory> sub;

    /**
     * Includes each sub-category's own toString output, so the text grows with the nested list.
     */
    @Override
    public String toString() {
        return "Category{" +
                "icon='" + icon + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", sub=" + sub +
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

    public List<SubCategory> getSub() {
        return sub;
    }
}
