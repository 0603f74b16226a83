/*
 * Sets up push notifications and the Facebook SDK when the process starts, then publishes this
 * object as a static instance and creates the BizBrain that other code reaches through
 * getBizManager. attachBaseContext installs MultiDex before onCreate runs, so the setup code can
 * load classes from secondary dex files. The static instance is assigned only after the init
 * calls, so code that runs inside them and calls getInstance gets null on first start. The
 * notification click handler reads it later, when a notification is clicked.
 */
package com.drareno.cn;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.drareno.cn.biz.BizBrain;
import com.drareno.cn.vendor.utils.Logger;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

public class App extends Application {
    private static App instance;
    private BizBrain bizManager;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        Logger.logDebugFrom("device_token", "xxxxxxxx");

        super.onCreate();

        initPush();
        initPlaceholder();
        initFacebook();
        initReserved();

        instance = this;
        // BizBrain receives this application as its context, and getBizManager returns null until
        // this line has run.
        bizManager = new BizBrain(this);
    }

    private void initPush() {
        Logger.logDebugFrom("device_token", "aaa");
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.enable();

        // Custom-action clicks are passed to openActivity with the application instance, not with
        // the context argument the callback receives.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                openActivity(App.getInstance(), msg);
            }
        };
        pushAgent.setNotificationClickHandler(notificationClickHandler);

        pushAgent.setDebugMode(false);
        pushAgent.setPushCheck(true);

        // The registration id is only logged here; sending it to the server is left to other code.
        Logger.logDebugFrom("device_token-->", UmengRegistrar.getRegistrationId(this));
    }

    private void initReserved() {
    }

    private void initFacebook() {
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    private void initPlaceholder() {
    }

    public BizBrain getBizManager() {
        return this.bizManager;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex needs the base context, so it must come after super.attachBaseContext and
        // before onCreate touches any class outside the primary dex.
        MultiDex.install(this);
    }
}
