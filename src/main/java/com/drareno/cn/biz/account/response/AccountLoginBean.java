/*
 * The login reply's data object is mapped into LoginData, whose fields can be read from outside
 * only through getters. getData and getLoginData share one path that never returns null.
 */
package com.drareno.cn.biz.account.response;

import com.drareno.cn.bean.BaseResponse;
import com.drareno.cn.bean.Profile;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /user/login: the session token, the user code and the profile.
 */
public class AccountLoginBean extends BaseResponse<AccountLoginBean.LoginData> {

    /**
     * Any key the reply leaves out stays null, and so do all the fields of the empty holder made
     * for a refused login.
     */
    public static class LoginData {
        @SerializedName("token")
        String token;

        @SerializedName("user_code")
        String userCode;

        @SerializedName("profile")
        Profile profile;

        public String getToken() {
            return token;
        }

        public String getUserCode() {
            return userCode;
        }

        public Profile getProfile() {
            return profile;
        }
    }

    @Override
    public LoginData getData() {
        return getLoginData();
    }

    /**
     * Never null: a refused login (no data) gives an empty holder.
     */
    public LoginData getLoginData() {
        // The new holder is kept in data, so repeated calls see one object.
        if (data == null) data = new LoginData();
        return data;
    }
}
