/*
 * Empty payload that only holds its owning CollectCheckRsp.
 */
package com.drareno.cn.biz.center.response;

class CollectCheckData {
    final CollectCheckRsp parent;

    CollectCheckData(CollectCheckRsp collectCheckRsp) {
        parent = collectCheckRsp;
    }
}
