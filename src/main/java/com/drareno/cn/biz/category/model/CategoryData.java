/*
 * Payload of a category response: the categories list, plus a link back to the response that
 * created it.
 */
package com.drareno.cn.biz.category.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryData implements Serializable {
    final CategoryResponse response;
    @SerializedName("categories")
    @Expose
    private List<Category> categories;

    /**
     * Starts with an empty list, so data made by CategoryResponse.getCategoryData returns a
     * non-null, empty list from getCategories.
     */
    public CategoryData(CategoryResponse response) {
        this.response = response;
        categories = new ArrayList<>();
    }

    public List<Category> getCategories() {
        return categories;
    }
    @Override
    public String toString() {
        return "Data{" + "categories=" + categories + '}';
    }
}
