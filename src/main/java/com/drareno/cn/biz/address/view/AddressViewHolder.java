/*
 * Keeps a row's name label so getView can set text without finding the view again.
 */
package com.drareno.cn.biz.address.view;

import android.widget.TextView;

class AddressViewHolder {

    TextView nameText;

    final AddressListAdapter adapter;

    AddressViewHolder(AddressListAdapter adapter) {
        this.adapter = adapter;
    }
}
