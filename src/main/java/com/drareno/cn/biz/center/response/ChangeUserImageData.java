/*
 * Image-change payload holding the new image url, which Gson reads from the JSON key "url", plus
 * its owning response.
 */
package com.drareno.cn.biz.center.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeUserImageData {
    final ChangeUserImageRsp parent;
    @Expose
    @SerializedName(value = "url")
    public String url;

    public ChangeUserImageData(ChangeUserImageRsp changeUserImageRsp) {
        parent = changeUserImageRsp;
    }
}
