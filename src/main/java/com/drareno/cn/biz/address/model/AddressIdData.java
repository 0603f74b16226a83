/*
 * Gson-mapped body of an add-address response, holding the address id read from the JSON key "id".
 * parent links back to the AddressListWrapper that created it, and the id stays 0 when nothing was
 * parsed.
 */
package com.drareno.cn.biz.address.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressIdData {
    final AddressListWrapper parent;

    @Expose
    @SerializedName("id")
    private int addressId;

    public AddressIdData(AddressListWrapper parent) {
        this.parent = parent;
    }

    public int getAddressId() {
        return addressId;
    }

    @Override
    public String toString() {
        return "Data{" +
                "id=" + addressId +
                '}';
    }
}
