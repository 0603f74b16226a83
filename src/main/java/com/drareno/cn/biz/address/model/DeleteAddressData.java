/*
 * Empty body of a delete-address response, linked back to that response.
 */
package com.drareno.cn.biz.address.model;

class DeleteAddressData {
    final DeleteAddressResponse parent;
    DeleteAddressData(DeleteAddressResponse parent) {
        this.parent = parent;
    }
}
