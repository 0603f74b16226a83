/*
 * Callbacks that ItemAdapter sends for taps and long presses on a row, each with the row's layout
 * position.
 */
package com.drareno.cn.vendor.adapter;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

}
