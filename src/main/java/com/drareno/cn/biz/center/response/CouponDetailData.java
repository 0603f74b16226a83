/*
 * Coupon lookup payload: Gson fills coupon from the JSON key "coupon", and it stays null when the
 * reply has none.
 */
package com.drareno.cn.biz.center.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drareno.cn.biz.common.model.Coupon;

public class CouponDetailData {
    final CouponDetailRsp parent;

    @SerializedName(value = "coupon")
    @Expose
    public Coupon coupon;

    public CouponDetailData(CouponDetailRsp couponDetailRsp) {
        parent = couponDetailRsp;
    }
}
