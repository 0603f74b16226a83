/*
 * Colours an ActionSheet row can use; each holds a hex string for Color.parseColor.
 */
package com.drareno.cn.vendor.utils;

public enum SheetColor {
    Blue("#037BFF"), Red("#FD4A2E"), PINK("#ef74a8");

    private String hexColor;

    private SheetColor(String hexColor) {
        this.hexColor = hexColor;
    }

    public String getHexColor() {
        return hexColor;
    }
}
