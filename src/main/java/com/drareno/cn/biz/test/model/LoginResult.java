/*
 * A login response whose data accessors never return null; if no data was parsed, an empty
 * LoginData linked to this response is created and kept.
 */
package com.drareno.cn.biz.test.model;

import com.drareno.cn.bean.BaseResponse;

public class LoginResult extends BaseResponse<LoginData> {
    @Override
    public LoginData getData() {
        return getLoginData();
    }

    public LoginData getLoginData() {
        if (data == null) data = new LoginData(this);
        return data;
    }

}
