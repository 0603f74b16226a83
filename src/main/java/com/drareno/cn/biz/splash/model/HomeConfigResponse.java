/*
 * Response whose data is an icon configuration, created empty on first read so getData and
 * getIconConfig never return null.
 */
package com.drareno.cn.biz.splash.model;

import com.drareno.cn.bean.BaseResponse;

public class HomeConfigResponse extends BaseResponse<IconConfig> {
    @Override
    public IconConfig getData() {
        return getIconConfig();
    }
    public IconConfig getIconConfig(){
        if(this.data == null) this.data   = new IconConfig(this);
        return this.data;
    }
}
