/*
 * A coupon read from JSON: amounts as integers, start and end times as strings, the merchant it
 * belongs to, status and type codes, and applied and used flags, plus two booleans with no JSON
 * mapping.
 */
package com.drareno.cn.biz.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {
    @Expose @SerializedName("applied")public Boolean applied;
    @Expose @SerializedName("discount_amount")public Integer discountAmount;
    @Expose @SerializedName("end_time")public String endTime;
    @Expose @SerializedName("id")public Integer id;
    @Expose @SerializedName("merchant")public CouponMerchant merchant;
    @Expose @SerializedName("min_amount")public Integer minAmount;
    @Expose @SerializedName("start_time")public String startTime;
    @Expose @SerializedName("status")public Integer status;
    @Expose @SerializedName("type")public Integer type;
    @Expose @SerializedName("used")public Boolean used;
    @Expose @SerializedName("user_coupon_id")public Integer userCouponId;

    /**
     * chosen and flagged start false; toString prints chosen under the label isChoose and omits
     * flagged.
     */
    public boolean chosen;
    public boolean flagged;

    @Override
    public String toString() {
        // Prints every mapped field except applied.
        return "Coupon{" +
                ", discountAmount=" + discountAmount +
                ", endTime='" + endTime + '\'' +
                ", id=" + id +
                ", merchant=" + merchant +
                ", minAmount=" + minAmount +
                ", startTime='" + startTime + '\'' +
                ", status=" + status +
                ", type=" + type +
                ", used=" + used +
                ", userCouponId=" + userCouponId +", isChoose=" + chosen +
                '}';
    }
}
