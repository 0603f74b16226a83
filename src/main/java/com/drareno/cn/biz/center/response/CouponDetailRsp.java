/*
 * Coupon lookup reply. The first getter call on a missing payload stores an empty
 * CouponDetailData, and later calls return that same object.
 */
package com.drareno.cn.biz.center.response;

import com.drareno.cn.bean.BaseResponse;

public class CouponDetailRsp extends BaseResponse<CouponDetailData> {

    @Override
    public CouponDetailData getData() {
        return getCouponDetailData();
    }

    public CouponDetailData getCouponDetailData() {
        if (data == null) data = new CouponDetailData(this);
        return data;
    }

}
