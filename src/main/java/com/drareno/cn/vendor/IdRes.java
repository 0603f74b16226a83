/*
 * Fifteen view ids, each equal to its same-named R.id entry. They cover the content frame and its
 * toolbar, the error and success toast layouts, a progress bar, and dialog parts such as
 * txt_title, txt_msg, txt_cancel, btn_neg and btn_pos.
 */
package com.drareno.cn.vendor;

import com.drareno.cn.R;

/**
 * The id resources that the vendor classes use, from the app's R.
 */
public final class IdRes {
    public static final int btn_neg = R.id.btn_neg;
    public static final int btn_pos = R.id.btn_pos;
    public static final int cube_mints_content_frame_content = R.id.cube_mints_content_frame_content;
    public static final int cube_mints_content_frame_toolbar = R.id.cube_mints_content_frame_toolbar;
    public static final int img_line = R.id.img_line;
    public static final int lLayout_bg = R.id.lLayout_bg;
    public static final int lLayout_content = R.id.lLayout_content;
    public static final int progressbar = R.id.progressbar;
    public static final int sLayout_content = R.id.sLayout_content;
    public static final int text = R.id.text;
    public static final int toast_error_layout = R.id.toast_error_layout;
    public static final int toast_success_layout = R.id.toast_success_layout;
    public static final int txt_cancel = R.id.txt_cancel;
    public static final int txt_msg = R.id.txt_msg;
    public static final int txt_title = R.id.txt_title;
}
