/*
 * Static helpers that read the app's package name, version and manifest meta-data through
 * PackageManager, and device facts from Build, the system display metrics and the default locale.
 * A lookup that fails with NameNotFoundException yields 0, "" or null instead of throwing, so
 * callers need no try block.
 */
package com.drareno.cn.vendor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Facts about the app and the device, for the user agent and the screens that show them.
 */
public class AppUtils {

    /**
     * The app's name as a header token: its package name (the label may hold characters that an
     * HTTP header can't carry).
     */
    public static String getAppName(Context context) {
        return context.getPackageName();
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Reads PackageInfo.versionCode; 0 when the package lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getChannel(Context context) {
        // The channel entry of the manifest's meta-data; null when the manifest has none.
        return getMetaData(context, "UMENG_CHANNEL");
    }

    public static String getScreenResolution() {
        // Resources.getSystem() is not tied to any context or window; the result looks like
        // "1080x1920".
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The value of an application meta-data entry of the manifest, or null when it is absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Uses get rather than getString, so a value the manifest stores as a number is found
            // too and String.valueOf turns it into text; an integer 100 becomes "100".
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package fields only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
