/*
 * Merchant heading a group of cart items: id, name and integer score come from JSON, while
 * expressFee has no mapping and stays 0 until some code sets it.
 */
package com.drareno.cn.biz.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemMerchant {
    @Expose @SerializedName("id")public Integer id;
    @Expose @SerializedName("name")public String name;
    @Expose @SerializedName("score")public Integer score;
    public int expressFee;

    @Override
    public String toString() {
        return "Merchant{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", score=" + score +
                ", expressFee=" + expressFee +
                '}';
    }
}
