/*
 * Response to setting the default address. getData and getSetDefaultData return its body, creating
 * one linked to this response if none was parsed.
 */
package com.drareno.cn.biz.address.model;

import com.drareno.cn.bean.BaseResponse;

public class SetDefaultResponse extends BaseResponse<SetDefaultData> {
    @Override
    public SetDefaultData getData() {
        return getSetDefaultData();
    }
    public SetDefaultData getSetDefaultData(){
        if (data==null){
            data = new SetDefaultData(this);
        }
        return data;
    }
}
