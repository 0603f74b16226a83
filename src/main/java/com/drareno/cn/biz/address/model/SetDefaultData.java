/*
 * Empty body of a set-default response, linked back to that response.
 */
package com.drareno.cn.biz.address.model;

class SetDefaultData {
    final SetDefaultResponse parent;
    SetDefaultData(SetDefaultResponse parent) {
        this.parent = parent;
    }
}
