/*
 * Four ids, pull-in and push-out for left and right, each equal to its same-named R.anim entry.
 */
package com.drareno.cn.vendor;

import com.drareno.cn.R;

/**
 * The anim resources that the vendor classes use, from the app's R.
 */
public final class AnimRes {
    public static final int pull_in_left = R.anim.pull_in_left;
    public static final int pull_in_right = R.anim.pull_in_right;
    public static final int push_out_left = R.anim.push_out_left;
    public static final int push_out_right = R.anim.push_out_right;
}
