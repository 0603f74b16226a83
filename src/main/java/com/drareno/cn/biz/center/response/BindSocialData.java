/*
 * Bind reply payload with no fields; it only holds its owning BindSocialRsp.
 */
package com.drareno.cn.biz.center.response;

public class BindSocialData {
    final BindSocialRsp parent;

    BindSocialData(BindSocialRsp bindSocialRsp) {
        parent = bindSocialRsp;
    }
}
