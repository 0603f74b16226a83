/*
 * Response to the address list request. getData and getAddressList return the same body, creating
 * an empty AddressListData when none was parsed.
 */
package com.drareno.cn.biz.address.model;

import com.drareno.cn.bean.BaseResponse;

public class AddressListResponse extends BaseResponse<AddressListData> {
    @Override
    public AddressListData getData() {
        return getAddressList();
    }
    public AddressListData getAddressList(){
        if (data==null){
            data = new AddressListData(this);
        }
        return data;
    }
}
