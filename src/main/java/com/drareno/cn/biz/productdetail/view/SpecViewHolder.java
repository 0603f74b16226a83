/*
 * Caches one spec row's title view and chip group so recycled rows skip view lookups.
 */
package com.drareno.cn.biz.productdetail.view;

import android.widget.TextView;

import com.drareno.cn.vendor.widget.specGroup;

//=============================== ViewHolder ==================================
class SpecViewHolder {
    TextView title;
    specGroup specs;
    final SpecAdapter adapter;

    SpecViewHolder(SpecAdapter specAdapter) {
        adapter = specAdapter;
    }
}
