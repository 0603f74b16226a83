/*
 * Holds the merchant attached to a product, read by Gson from the id, name and score keys. A
 * missing key leaves its field null.
 */
package com.drareno.cn.biz.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Merchant implements Serializable {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("score")
    @Expose
    public Integer score;

    @Override public String toString() {
        return "Merchant{" +
            "id=" + id +
            ", name='" + name + '\'' +
            ", score=" + score +
            '}';
    }
}
