/*
 * Gson fills EmailData from the reply's data object, and getData and getEmailData both hand it
 * back without ever returning null.
 */
package com.drareno.cn.biz.account.response;

import com.drareno.cn.bean.BaseResponse;
import com.drareno.cn.bean.Profile;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /user/login/wechat: token, user code, the e-mail if the account has one, and the
 * profile.
 */
public class AccountEmailBean extends BaseResponse<AccountEmailBean.EmailData> {

    /**
     * Public fields, read directly; any key missing from the reply stays null.
     */
    public static class EmailData {
        @SerializedName("token")
        public String token;

        @SerializedName("user_code")
        public String userCode;

        @SerializedName("email")
        public String email;

        @SerializedName("profile")
        public Profile profile;
    }

    @Override
    public EmailData getData() {
        return getEmailData();
    }

    /**
     * Never null: a refused sign-in (no data) gives an empty holder.
     */
    public EmailData getEmailData() {
        // The empty holder is stored, so later calls return the same object and its fields stay
        // null.
        if (data == null) data = new EmailData();
        return data;
    }
}
