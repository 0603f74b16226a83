/*
 * One queued ActionSheet row: its text, colour, listener and owning sheet. buildItems reads the
 * first three.
 */
package com.drareno.cn.vendor.utils;

public class SheetItem {
    final ActionSheet sheet;
    String text;
    SheetColor color;
    SheetItemListener listener;

    public SheetItem(ActionSheet sheet, String text, SheetColor color,
                     SheetItemListener listener) {
        this.sheet = sheet;
        this.text = text;
        this.color = color;
        this.listener = listener;
    }
}
