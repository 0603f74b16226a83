/*
 * Static helpers for request header values. The user agent string is built once from device and
 * app details and then cached. The auth token is read from the business manager on each call.
 */
package com.drareno.cn.vendor.http;

import android.content.Context;

import com.drareno.cn.App;
import com.drareno.cn.vendor.utils.AppUtils;

public class HttpHeaders {

    public static String userAgent = null;

    public static String getUserAgent(Context context) {
        if (userAgent != null)
            return HttpHeaders.userAgent;

        String appName = AppUtils.getAppName(context);
        int versionCode = AppUtils.getVersionCode(context);
        String deviceModel = AppUtils.getDeviceModel();
        String osVersion = AppUtils.getOsVersion();
        String channel = AppUtils.getChannel(context);
        String screenResolution = AppUtils.getScreenResolution();
        String language = AppUtils.getLanguage();

        // Eight values fill the pattern. For example, name App and version code 3 give App/3,
        // followed in parentheses by model, OS version, channel, resolution and language, ending
        // with Android.
        HttpHeaders.userAgent = String.format("%s/%s (%s; %s; %s; %s; %s; %s)",
                appName,
                versionCode,
                deviceModel,
                osVersion,
                channel,
                screenResolution,
                language,
                "Android");

        return HttpHeaders.userAgent;
    }

    public static String getAuthToken() {
        return App.getInstance().getBizManager().getToken();
    }
}
