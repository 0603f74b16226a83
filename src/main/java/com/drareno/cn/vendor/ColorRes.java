/*
 * A single id, equal to R.color.pink under the same name.
 */
package com.drareno.cn.vendor;

import com.drareno.cn.R;

/**
 * The color resources that the vendor classes use, from the app's R.
 */
public final class ColorRes {
    public static final int pink = R.color.pink;
}
