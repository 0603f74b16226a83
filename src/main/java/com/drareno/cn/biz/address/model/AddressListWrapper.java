/*
 * Response to adding an address. getData and getIdData return the parsed id body, or a fresh one
 * with id 0.
 */
package com.drareno.cn.biz.address.model;

import com.drareno.cn.bean.BaseResponse;

public class AddressListWrapper extends BaseResponse<AddressIdData> {
    @Override
    public AddressIdData getData() {
        return getIdData();
    }
    public AddressIdData getIdData(){
        if (data==null){
            data = new AddressIdData(this);
        }
        return data;
    }
}
