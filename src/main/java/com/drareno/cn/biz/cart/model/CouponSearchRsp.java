/*
 * Coupon search response. getData delegates to getSearchData, which fills a missing payload once
 * with an empty MerchantCouponData, so callers never receive null.
 */
package com.drareno.cn.biz.cart.model;

import com.drareno.cn.bean.BaseResponse;

public class CouponSearchRsp extends BaseResponse<MerchantCouponData> {


    @Override
    public MerchantCouponData getData() {
        return this.getSearchData();
    }


    public MerchantCouponData getSearchData(){
        if (this.data==null){
            this.data = new MerchantCouponData(this);
        }
        return this.data;
    }
}
