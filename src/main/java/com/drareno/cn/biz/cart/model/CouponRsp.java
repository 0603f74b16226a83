/*
 * Coupon response whose getData never returns null: a missing payload is replaced once by an empty
 * CouponData and then kept.
 */
package com.drareno.cn.biz.cart.model;

import com.drareno.cn.bean.BaseResponse;

public class CouponRsp extends BaseResponse<CouponData>{

    @Override
    public CouponData getData(){
        return this.getCouponData();
    }

    public CouponData getCouponData(){
        if (this.data==null){
            this.data = new CouponData(this);
        }
        return data;
    }
}
