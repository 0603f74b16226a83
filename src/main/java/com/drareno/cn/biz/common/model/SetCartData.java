/*
 * Package-private data holder whose only content is a back-reference to its SetCartRsp.
 */
package com.drareno.cn.biz.common.model;

class SetCartData {
    final SetCartRsp response;

    SetCartData(SetCartRsp response) {
        this.response = response;
    }

}
