/*
 * Gson-mapped body of the address list response, read from the JSON key "addresses", with a link
 * back to its AddressListResponse.
 */
package com.drareno.cn.biz.address.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drareno.cn.bean.Address;

import java.util.ArrayList;
import java.util.List;

public class AddressListData{
    final AddressListResponse parent;
    @Expose
    @SerializedName("addresses")
    private List<Address> addresses;

    public AddressListData(AddressListResponse parent) {
        this.parent = parent;
        addresses = new ArrayList<Address>();
    }

    public List<Address> getAddresses() {
        // A missing or null "addresses" key can leave the field null, so the getter puts an empty
        // list in its place and never returns null.
        if (addresses == null) {
            addresses = new ArrayList<Address>();
        }
        return addresses;
    }



    @Override
    public String toString() {
        return "Data{" +
                "addresses=" + addresses.toString() +
                '}';
    }
}
