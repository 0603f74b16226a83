/*
 * Callback for an ActionSheet row click; position is 1-based.
 */
package com.drareno.cn.vendor.utils;

public interface SheetItemListener {
    void onItemClick(int position);
}
