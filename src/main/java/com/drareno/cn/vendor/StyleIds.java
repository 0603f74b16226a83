/*
 * Three style ids, each equal to its same-named R.style entry: the action sheet and alert dialog
 * styles, and TagGroup.
 */
package com.drareno.cn.vendor;

import com.drareno.cn.R;

/**
 * The style resources that the vendor classes use, from the app's R.
 */
public final class StyleIds {
    public static final int ActionSheetDialogStyle = R.style.ActionSheetDialogStyle;
    public static final int AlertDialogStyle = R.style.AlertDialogStyle;
    public static final int TagGroup = R.style.TagGroup;
}
