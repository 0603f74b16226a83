/*
 * Watches incoming SMS broadcasts for a verification code. It decodes each PDU and skips any
 * message whose body does not contain the app name. From the first message that does, it extracts
 * a code with FormValidator.extractVCode. If a code is found, it posts the code on the EventBus as
 * AccountStringHolder.authCode.
 */
package com.drareno.cn.biz.account.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import com.drareno.cn.R;
import com.drareno.cn.biz.account.response.AccountStringHolder;
import com.drareno.cn.vendor.utils.FormValidator;
import com.drareno.cn.vendor.utils.Logger;

public class SmsReceiver extends BroadcastReceiver {
    public SmsReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug("xzx");
        Bundle b = intent.getExtras();
        // A broadcast without extras does nothing.
        if(b == null) return;
        // "pdus" is the platform's SMS extra, holding one raw byte array per message part.
        Object[] sp = (Object[]) b.get("pdus");
        for (Object p: sp) {
            SmsMessage m = SmsMessage.createFromPdu((byte[])p);
            String msendnumb = m.getOriginatingAddress();
            String msmscontent = m.getDisplayMessageBody();
            Logger.logDebugFrom("xzx", m  + " " + msendnumb);
            // Only messages that mention the app name are considered. For example, a body without
            // R.string.app_name is skipped and the loop moves on to the next PDU.
            if(!msmscontent.contains(context.getString(R.string.app_name)))continue;
            Logger.logDebugFrom("xzx", "sms content length=> " + msmscontent.length());
            String vcode = FormValidator.extractVCode(msmscontent);
            Logger.logDebugFrom("xzx", "vcode found=> " + !TextUtils.isEmpty(vcode));
            // A null or empty result posts nothing.
            if(!TextUtils.isEmpty(vcode)) {
                // post the extracted code on the event bus
                AccountStringHolder d = new AccountStringHolder();
                d.authCode = vcode;
                EventBus.getDefault().post(d);
            }
            // The loop stops at the first message naming the app, whether or not a code was found,
            // so any later PDUs are ignored.
            break;
        }

    }
}
