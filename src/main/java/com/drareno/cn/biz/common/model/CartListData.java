/*
 * Data part of a cart list response: per-merchant item groups, coupon lists keyed by string, and
 * total list and real prices as string-to-integer maps. GetCartListRsp builds one through the
 * constructor when it holds no data, and that instance keeps a back-reference to the response.
 */
package com.drareno.cn.biz.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartListData{
    final GetCartListRsp response;

    public CartListData(GetCartListRsp response){
        this.response = response;
        // Starts as an empty list, so a data object built by this constructor hands callers an
        // empty list instead of null.
        merchantItems = new ArrayList<>();
    }

    @Expose @SerializedName("merchant_coupons")public HashMap<String, List<Coupon>> merchantCoupons;
    @Expose @SerializedName("merchant_items")public List<MerchantItem> merchantItems;
    @Expose @SerializedName("total_list_price")public HashMap<String, Integer> totalListPrice;
    @Expose @SerializedName("total_real_price")public HashMap<String, Integer> totalRealPrice;

    @Override
    public String toString() {
        return "Data{" +
                "merchantCoupons=" + merchantCoupons +
                ", merchantItems=" + merchantItems +
                ", totalListPrice=" + totalListPrice +
                ", totalRealPrice=" + totalRealPrice +
                '}';
    }
}
