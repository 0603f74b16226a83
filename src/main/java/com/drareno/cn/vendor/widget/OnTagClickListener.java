/*
 * Callback that TagGroup invokes with the tag view that was clicked.
 */
package com.drareno.cn.vendor.widget;

import android.view.View;

public interface OnTagClickListener {
    public void onTagClick(View view);
}
