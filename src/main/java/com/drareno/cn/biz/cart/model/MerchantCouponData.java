/*
 * Coupon search payload that maps each key of the "merchant_coupons" JSON object to its list of
 * coupons. It keeps a link to the response that built it, and the map is null until filled.
 */
package com.drareno.cn.biz.cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drareno.cn.biz.common.model.Coupon;

import java.util.HashMap;
import java.util.List;

public class MerchantCouponData {

    final CouponSearchRsp rsp;

    public MerchantCouponData(CouponSearchRsp rsp) {
        this.rsp = rsp;
    }

    @Expose
    @SerializedName("merchant_coupons")
    public HashMap<String, List<Coupon>> merchantCoupons;

    @Override
    public String toString() {
        return "Data{" +
                "merchantCoupons=" + merchantCoupons +
                '}';
    }
}
