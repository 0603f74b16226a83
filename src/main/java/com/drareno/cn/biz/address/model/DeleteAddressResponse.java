/*
 * Response to deleting an address. getData and getDeleteAddressData return its body, creating an
 * empty one linked to this response if none was parsed.
 */
package com.drareno.cn.biz.address.model;

import com.drareno.cn.bean.BaseResponse;

public class DeleteAddressResponse extends BaseResponse<DeleteAddressData> {
    @Override
    public DeleteAddressData getData() {
        return getDeleteAddressData();
    }
    public DeleteAddressData getDeleteAddressData(){
        if (data==null){
            data = new DeleteAddressData(this);
        }
        return data;
    }
}
