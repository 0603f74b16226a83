/*
 * Created once with the App, it reads and writes the session token in the biz_brain preferences
 * and takes the profile from the EventBus. Setting a non-empty session is also when the Umeng
 * registration id is sent to the server through DeviceTokenPresenter, as long as
 * deviceTokenPending is still true.
 */
package com.drareno.cn.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.drareno.cn.App;
import com.drareno.cn.api.UmengMessageApi;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.common.presenter.DeviceTokenPresenter;
import com.drareno.cn.event.LoginCancelEvent;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.http.HttpHeaders;
import com.umeng.message.UmengRegistrar;

import de.greenrobot.event.EventBus;

/**
 * The signed-in user of the running app: the session token (kept across restarts), the profile
 * that the last {@link LoginCancelEvent} carried, and the push device token still to be sent.
 */
public class BizBrain {
    private static final String PREFS = "biz_brain";
    private static final String KEY_SESSION = "session_id";

    private final App app;
    private final SharedPreferences prefs;
    private Profile profile;
    /**
     * Public, so other code can change it; setSessionId sends the device token only while it is
     * true.
     */
    public boolean deviceTokenPending = true;

    public BizBrain(App app) {
        this.app = app;
        this.prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        EventBus.getDefault().register(this);
    }

    public String getSessionId() {
        // Null when no session has ever been stored; after a logout it is the empty string.
        return prefs.getString(KEY_SESSION, null);
    }

    public String getToken() {
        return getSessionId();
    }

    /**
     * Stores the session; "" logs out. A new session sends the push device token if it is pending.
     */
    public void setSessionId(String sessionId) {
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so getSessionId sees the new value straight away.
        prefs.edit().putString(KEY_SESSION, sessionId).apply();
        String deviceToken = UmengRegistrar.getRegistrationId(app);
        // A logout ("" or null) skips the send, and so does a missing or empty Umeng registration
        // id.
        if (deviceTokenPending && sessionId != null && !sessionId.isEmpty() && deviceToken != null && !deviceToken.isEmpty()) {
            new DeviceTokenPresenter(ApiFactory.createService(UmengMessageApi.class)).registerDeviceToken(deviceToken);
        }
    }

    public Profile getProfile() {
        return profile;
    }

    public String getUserAgent() {
        return HttpHeaders.getUserAgent(app);
    }

    /**
     * EventBus finds this handler by its onEvent name after the register call in the constructor;
     * the profile from the event replaces the stored one, even when it is null.
     */
    public void onEvent(LoginCancelEvent event) {
        profile = event.profile;
    }
}
