package com.drareno.cn.biz.address.view;

import android.widget.TextView;

/**
 * Holds one row's name view; attached to that row as its tag.
 */
class RegionViewHolder {

    TextView nameText;

    final RegionListAdapter adapter;

    RegionViewHolder(RegionListAdapter adapter) {
        this.adapter = adapter;
    }
}
