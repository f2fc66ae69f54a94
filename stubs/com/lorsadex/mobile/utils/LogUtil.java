package com.lorsadex.mobile.utils;

import android.util.Log;

/**
 * Part of the stand-in for the platform's SDK: its log.
 */
public class LogUtil {
    private static final String TAG = "ChituSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
