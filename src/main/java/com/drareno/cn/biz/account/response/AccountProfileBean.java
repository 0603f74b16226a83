/*
 * Lets callers check the reply's envelope and, if they want, read a profile from data without a
 * null check.
 */
package com.drareno.cn.biz.account.response;

import com.drareno.cn.bean.BaseResponse;
import com.drareno.cn.bean.Profile;

/**
 * Reply of POST /vcode and POST /user/password/reset: only the envelope (success and message)
 * is read; data, if any, is a profile.
 */
public class AccountProfileBean extends BaseResponse<Profile> {

    /**
     * Never null: a reply without data gives an empty profile.
     */
    @Override
    public Profile getData() {
        // The empty profile is kept, so later calls return the same object.
        if (data == null) data = new Profile();
        return data;
    }
}
