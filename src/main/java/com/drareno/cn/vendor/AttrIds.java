/*
 * A single id, equal to R.attr.tagGroupStyle under the same name.
 */
package com.drareno.cn.vendor;

import com.drareno.cn.R;

/**
 * The attr resources that the vendor classes use, from the app's R.
 */
public final class AttrIds {
    public static final int tagGroupStyle = R.attr.tagGroupStyle;
}
