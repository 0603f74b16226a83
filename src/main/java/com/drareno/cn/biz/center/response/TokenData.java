/*
 * Reply payload holding the token string, which Gson reads from the JSON key "token".
 */
package com.drareno.cn.biz.center.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenData {
    final TokenRsp parent;

    @Expose
    @SerializedName(value = "token")
    public String token;

    public TokenData(TokenRsp tokenRsp) {
        parent = tokenRsp;
    }
}
