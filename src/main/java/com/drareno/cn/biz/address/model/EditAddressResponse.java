/*
 * Response to editing an address. getData and getEditAddressData return its body, creating an
 * empty one linked to this response if none was parsed.
 */
package com.drareno.cn.biz.address.model;

import com.drareno.cn.bean.BaseResponse;

public class EditAddressResponse extends BaseResponse<EditAddressData> {
    @Override
    public EditAddressData getData() {
        return getEditAddressData();
    }
    public EditAddressData getEditAddressData() {
        if (data==null){
            data = new EditAddressData(this);
        }
        return data;
    }
}
