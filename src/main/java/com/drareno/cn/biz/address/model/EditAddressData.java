/*
 * Empty body of an edit-address response, linked back to that response.
 */
package com.drareno.cn.biz.address.model;

class EditAddressData {
    final EditAddressResponse parent;
    EditAddressData(EditAddressResponse parent) {
        this.parent = parent;
    }
}
