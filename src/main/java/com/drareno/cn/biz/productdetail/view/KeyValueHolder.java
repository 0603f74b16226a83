/*
 * Caches a row's name and value TextViews so KeyValueAdapter.getView skips findViewById on reused
 * rows.
 */
package com.drareno.cn.biz.productdetail.view;

import android.widget.TextView;

class KeyValueHolder {
    final KeyValueAdapter adapter;
    TextView nameText;
    TextView valueText;

    KeyValueHolder(KeyValueAdapter keyValueAdapter) {
        this.adapter = keyValueAdapter;
    }
}
