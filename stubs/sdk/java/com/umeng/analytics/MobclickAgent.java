// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which no registry serves.
// Plain: nothing is sent; each call is only written to the debug log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String pageName) {
        Log.d(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "onPageEnd " + pageName);
    }

    public static void onProfileSignIn(String provider, String userId) {
        Log.d(TAG, "onProfileSignIn " + provider + " " + userId);
    }
}
