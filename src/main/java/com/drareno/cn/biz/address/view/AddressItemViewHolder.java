/*
 * Plain holder for one address row. Only the adapter is set in the constructor; every view field
 * stays null until code in the package assigns it.
 */
package com.drareno.cn.biz.address.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 我的地址条目
 */
class AddressItemViewHolder {
    /**
     * Caches one row's views so getView can skip findViewById on recycled rows.
     */
    final AddressAdapter adapter;
    TextView nameText;
    TextView regionText;
    TextView detailText;
    LinearLayout setDefaultContainer;
    LinearLayout editContainer;
    LinearLayout deleteContainer;
    TextView phoneText;
    ImageView defaultBadge;
    TextView postcodeText;
    TextView idCardText;
    LinearLayout selectContainer;

    AddressItemViewHolder(AddressAdapter adapter) {
        this.adapter = adapter;
    }
}
