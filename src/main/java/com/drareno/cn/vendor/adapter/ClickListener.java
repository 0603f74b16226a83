/*
 * Callback for a tap on a list item, given the tapped view and its adapter position.
 */
package com.drareno.cn.vendor.adapter;

import android.view.View;

public interface ClickListener {
    void onItemClick(View view, int position);
}
