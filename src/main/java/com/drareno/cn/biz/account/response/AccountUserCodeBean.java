/*
 * Both registration replies share this shape. Gson maps their data object into UserCodeData, and
 * getData and getUserCodeData both go through one accessor that never returns null.
 */
package com.drareno.cn.biz.account.response;

import com.drareno.cn.bean.BaseResponse;
import com.drareno.cn.bean.Profile;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /user/register and /user/register/phone: the new user's code, session token and
 * profile.
 */
public class AccountUserCodeBean extends BaseResponse<AccountUserCodeBean.UserCodeData> {

    /**
     * Fields are package-private and read through getters. Any key missing from the reply stays
     * null, and on a refused registration all of them do.
     */
    public static class UserCodeData {
        @SerializedName("user_code")
        String userCode;

        @SerializedName("token")
        String token;

        @SerializedName("profile")
        Profile profile;

        public String getUserCode() {
            return userCode;
        }

        public String getToken() {
            return token;
        }

        public Profile getProfile() {
            return profile;
        }
    }

    @Override
    public UserCodeData getData() {
        return getUserCodeData();
    }

    /**
     * Never null: a refused registration (no data) gives an empty holder.
     */
    public UserCodeData getUserCodeData() {
        // Storing the empty holder in data means later calls return the same instance.
        if (data == null) data = new UserCodeData();
        return data;
    }
}
