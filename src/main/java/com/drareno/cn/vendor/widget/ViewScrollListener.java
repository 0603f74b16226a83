/*
 * Callback that receives a scrolled view and its vertical scroll offset.
 */
package com.drareno.cn.vendor.widget;

import android.view.View;

public interface ViewScrollListener {
    public void onViewScrolled(View view, int scrollY);
}
