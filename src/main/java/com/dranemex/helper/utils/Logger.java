/*
 * Wraps android.util.Log behind one static switch that every caller shares for the rest of the
 * process. Only e ignores the switch.
 */
package com.dranemex.helper.utils;

import android.util.Log;

/**
 * One tag for the whole shell. Until log mode is on, only errors are printed.
 */
public class Logger {
    private static final String TAG = "KSDK";
    private static boolean logMode = false;

    public static void setLogMode(boolean mode) {
        logMode = mode;
    }

    public static void d(String msg) {
        if (logMode) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String title, String msg) {
        if (logMode) {
            // Title and message are joined by one space, so i("pay", "ok") logs "pay ok".
            Log.i(TAG, title + " " + msg);
        }
    }

    public static void w(String msg) {
        if (logMode) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
