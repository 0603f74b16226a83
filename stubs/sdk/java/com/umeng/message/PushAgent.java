// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent), which no registry serves.
// Plain: no push server; enable() gives the device a registration id kept in SharedPreferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    static final String PREFS = "umeng_push_stand_in";
    static final String KEY_REGISTRATION_ID = "registration_id";

    private static PushAgent instance;

    private Context context;
    UmengNotificationClickHandler notificationClickHandler;
    private boolean debugMode;
    private boolean pushCheck;

    private PushAgent() {
    }

    /** One agent per process; it works on the application of the latest caller's context. */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    /**
     * Registers the device: the first call makes a registration id (a random 44-character token)
     * and keeps it, so UmengRegistrar.getRegistrationId returns it from then on.
     */
    public void enable() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_REGISTRATION_ID, "").length() == 0) {
            // Two UUIDs give 64 hex digits once their hyphens go, cut to 44; the SDK instead gets
            // the token from Umeng's server.
            String token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            prefs.edit().putString(KEY_REGISTRATION_ID, token).commit();
        }
    }

    /** The real SDK reports the app start to its statistics; nothing to report here. */
    public void onAppStart() {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setPushCheck(boolean pushCheck) {
        this.pushCheck = pushCheck;
    }
}
