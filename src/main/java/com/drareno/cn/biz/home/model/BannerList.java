/*
 * Banner response that creates its data on demand, so getData and getBannerData never hand back
 * null.
 */
package com.drareno.cn.biz.home.model;

import com.drareno.cn.bean.BaseResponse;

import java.io.Serializable;

public class BannerList extends BaseResponse<BannerData> implements Serializable{

    @Override public BannerData getData() {
        return getBannerData();
    }

    /**
     * When the inherited data field is null, builds an empty BannerData linked back to this
     * response and stores it, so later calls return that same object. Otherwise it casts the
     * existing data.
     */
    public BannerData getBannerData(){
        if (data == null){
            this.data = new BannerData(this);
        }
        return (BannerData) data;
    }

    @Override public String toString() {
        return "BannerList{" +
            "code=" + code +
            ", data=" + data +
            ", msg=" + msg +
            ", success=" + success +
            '}';
    }
}
