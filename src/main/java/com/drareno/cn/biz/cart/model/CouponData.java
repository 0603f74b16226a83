/*
 * Payload with one coupon read from the "coupon" JSON key. It keeps a final link to the response
 * that created it.
 */
package com.drareno.cn.biz.cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drareno.cn.biz.common.model.Coupon;

public class CouponData {

    final CouponRsp rsp;

    public CouponData(CouponRsp rsp) {
        this.rsp = rsp;
    }

    @Expose
    @SerializedName("coupon")
    public Coupon coupon;

    @Override
    public String toString() {
        return "Data{" +
                "coupon=" + coupon +
                '}';
    }
}
