/*
 * Six layout ids, each equal to its same-named R.layout entry: the error and success toasts, the
 * base content frame with and without a toolbar, and the action sheet and alert dialog views.
 */
package com.drareno.cn.vendor;

import com.drareno.cn.R;

/**
 * The layout resources that the vendor classes use, from the app's R.
 */
public final class LayoutRes {
    public static final int toast_error_layout = R.layout.toast_error_layout;
    public static final int toast_success = R.layout.toast_success;
    public static final int vendor_app_base_content_frame = R.layout.vendor_app_base_content_frame;
    public static final int vendor_app_base_content_frame_with_toolbar = R.layout.vendor_app_base_content_frame_with_toolbar;
    public static final int view_actionsheet = R.layout.view_actionsheet;
    public static final int view_alertdialog = R.layout.view_alertdialog;
}
