/*
 * Wraps the configs reply; callers read the text through getKeyData().getValue(), which gives null
 * rather than throwing when the reply carried no data.
 */
package com.drareno.cn.biz.account.response;

import com.drareno.cn.bean.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /configs: the text shown on the account entry screen.
 */
public class AccountKeyBean extends BaseResponse<AccountKeyBean.KeyData> {

    public static class KeyData {
        /**
         * Package-private, so outside code reads it only through getValue.
         */
        @SerializedName("value")
        String value;

        public String getValue() {
            return value;
        }
    }

    @Override
    public KeyData getData() {
        return getKeyData();
    }

    /**
     * Never null: a reply without data gives an empty holder.
     */
    public KeyData getKeyData() {
        if (data == null) data = new KeyData();
        return data;
    }
}
