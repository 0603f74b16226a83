/*
 * Id and name of the merchant a coupon belongs to; toString labels it Merchant, the same label
 * ItemMerchant uses.
 */
package com.drareno.cn.biz.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponMerchant {
    @Expose @SerializedName("id")public Integer id;
    @Expose @SerializedName("name")public String name;

    @Override
    public String toString() {
        return "Merchant{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
