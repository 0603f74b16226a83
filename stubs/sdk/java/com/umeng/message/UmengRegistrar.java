// Stand-in for the Umeng push SDK (com.umeng.message.UmengRegistrar), which no registry serves.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    /** The id PushAgent.enable() stored, or "" before the device is registered. */
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE)
                .getString(PushAgent.KEY_REGISTRATION_ID, "");
    }
}
