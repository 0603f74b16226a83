/*
 * Product summary nested in a cart item: an integer id plus location, name and thumbnail strings,
 * each read from the JSON key of the same name; toString prints all four.
 */
package com.drareno.cn.biz.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {
    @Expose @SerializedName("id") public Integer id;
    @Expose @SerializedName("location") public String location;
    @Expose @SerializedName("name") public String name;
    @Expose @SerializedName("thumbnail") public String thumbnail;

    @Override
    public String toString() {
        return "Product{" +
                "id=" + id +
                ", location='" + location + '\'' +
                ", name='" + name + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                '}';
    }
}
