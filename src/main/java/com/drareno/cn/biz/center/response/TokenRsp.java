/*
 * Token reply; a missing payload becomes a stored empty TokenData, so getTokenData never returns
 * null.
 */
package com.drareno.cn.biz.center.response;

import com.drareno.cn.bean.BaseResponse;

public class TokenRsp extends BaseResponse<TokenData> {
    @Override
    public TokenData getData() {
        return getTokenData();
    }

    public TokenData getTokenData() {
        if (data == null) data = new TokenData(this);
        return data;
    }
}
