/*
 * Uses the system display metrics, and screenHeight is read once at class load. dpToPx rounds,
 * e.g. 10 dp at density 1.5 gives 15 px.
 */
package com.drareno.cn.manager;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels of this screen.
 */
public class DensityUtil {
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
