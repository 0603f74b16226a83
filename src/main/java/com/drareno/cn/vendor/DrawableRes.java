/*
 * Seven selector ids, each equal to its same-named R.drawable entry. Four actionsheet ones cover
 * top, middle, bottom and single, and three alertdialog ones cover left, right and single.
 */
package com.drareno.cn.vendor;

import com.drareno.cn.R;

/**
 * The drawable resources that the vendor classes use, from the app's R.
 */
public final class DrawableRes {
    public static final int actionsheet_bottom_selector = R.drawable.actionsheet_bottom_selector;
    public static final int actionsheet_middle_selector = R.drawable.actionsheet_middle_selector;
    public static final int actionsheet_single_selector = R.drawable.actionsheet_single_selector;
    public static final int actionsheet_top_selector = R.drawable.actionsheet_top_selector;
    public static final int alertdialog_left_selector = R.drawable.alertdialog_left_selector;
    public static final int alertdialog_right_selector = R.drawable.alertdialog_right_selector;
    public static final int alertdialog_single_selector = R.drawable.alertdialog_single_selector;
}
