/*
 * Wraps one list-price amount read from the JSON key CNY as a nullable Integer; toString prints it
 * under that key.
 */
package com.drareno.cn.biz.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListPrice implements Serializable {

    @SerializedName("CNY")
    @Expose
    public Integer cny;

    @Override public String toString() {
        return "ListPrice{" +
            "CNY=" + cny +
            '}';
    }
}
