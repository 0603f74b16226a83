// Stand-in for the Umeng push SDK (com.umeng.message.UmengNotificationClickHandler), which no
// registry serves. Subclasses override dealWithCustomAction; openActivity starts the activity that
// the message names.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmengNotificationClickHandler {

    /** Called for a clicked notification whose action is custom. Does nothing unless overridden. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    /** Starts msg.activity (a class name in this app) in a new task, with msg.extra as extras. */
    public void openActivity(Context context, UMessage msg) {
        if (msg.activity == null || TextUtils.isEmpty(msg.activity.trim())) {
            return;
        }
        Intent intent = new Intent();
        if (msg.extra != null) {
            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        intent.setClassName(context, msg.activity.trim());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
