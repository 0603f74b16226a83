/*
 * Static wrapper around android.util.Log that writes every message under one tag. Every method
 * except logDebugRaw appends the caller's file, line and method. A call logs only when enabled is
 * true and level does not exceed the method's threshold: 1 for debug, 3 for warning and 4 for
 * error. With the starting values, where enabled is false, nothing is logged.
 */
package com.drareno.cn.vendor.utils;

import android.util.Log;

public class Logger {
    private static String TAG = "seashell";

    // levels: 1 debug, 3 warning, 4 error
    private static int level = 0;

    private static boolean enabled = false;

    public static void logDebug(String debugLog) {
        if (level > 1) {
            return;
        }
        if (!enabled) {
            return;
        }
        Log.d(TAG, String.format("%s (at: %s)", debugLog, getCallerLocation()));
    }

    public static void logDebugRaw(String debugLog) {
        if (level > 1) {
            return;
        }
        if (!enabled) {
            return;
        }
        Log.d(TAG, debugLog);
    }

    public static void logWarning(String warningLog) {
        if (level > 3) {
            return;
        }

        if (!enabled) {
            return;
        }

        Log.w(TAG, String.format("%s (at: %s)", warningLog, getCallerLocation()));
    }

    public static void logError(String errorLog) {
        if (level > 4) {
            return;
        }

        if (!enabled) {
            return;
        }

        Log.e(TAG, String.format("%s (at: %s)", errorLog, getCallerLocation()));
    }

    public static void logDebugFrom(String logger, String debugLog) {
        if (level > 1) {
            return;
        }

        if (!enabled) {
            return;
        }

        Log.d(TAG, String.format("%s (by: %s at: %s)", debugLog, logger, getCallerLocation()));
    }

    public static void logErrorFrom(String logger, String errorLog) {
        if (level > 4) {
            return;
        }
        if (!enabled) {
            return;
        }

        Log.e(TAG, String.format("%s (by: %s at: %s)", errorLog, logger, getCallerLocation()));
    }

    private static String getCallerLocation() {
        String callerLocation = "";
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Index 4 skips the stack-capture frames, getCallerLocation and the Logger method, which
        // leaves the code that called Logger. A shorter stack yields an empty location.
        if ((stack != null) && (stack.length > 4)) {
            StackTraceElement caller = stack[4];
            callerLocation = String.format(" %s(line:%s)->%s() ",
                    caller.getFileName(), caller.getLineNumber(),
                    caller.getMethodName());
        }

        return callerLocation;
    }

}
