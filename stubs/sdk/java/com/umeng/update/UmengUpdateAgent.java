// Stand-in for Umeng auto-update (com.umeng.update.UmengUpdateAgent), which no registry serves.
// Plain: there is never an update.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";

    private static String channel;

    public static void setChannel(String channel) {
        UmengUpdateAgent.channel = channel;
    }

    /** Checks for an update: the answer is always "no update", so nothing is shown. */
    public static void update(Context context) {
        Log.d(TAG, "no update (channel " + channel + ")");
    }
}
