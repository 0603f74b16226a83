// Test hook of the Umeng push stand-in; not part of the real SDK. Only tests call it.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public final class PushStandIn {

    private PushStandIn() {
    }

    /** Acts as a click on a notification with a custom action: hands msg to the click handler. */
    public static void clickNotification(Context context, UMessage msg) {
        UmengNotificationClickHandler handler = PushAgent.getInstance(context).notificationClickHandler;
        if (handler != null) {
            handler.dealWithCustomAction(context, msg);
        }
    }
}
