/*
 * Unlike the sibling reply beans, getData and getTokenData return data unchanged. Both give null
 * when the reply had no data, so callers must check.
 */
package com.drareno.cn.biz.account.response;

import com.drareno.cn.bean.BaseResponse;
import com.drareno.cn.bean.Profile;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /user/login/security: a new session token for the stored user, and the profile.
 */
public class AccountTokenBean extends BaseResponse<AccountTokenBean.TokenData> {

    public static class TokenData {
        /**
         * The JSON token key is stored in the field named sessionId.
         */
        @SerializedName("token")
        public String sessionId;

        @SerializedName("profile")
        public Profile profile;
    }

    @Override
    public TokenData getData() {
        return data;
    }

    public TokenData getTokenData() {
        return data;
    }
}
