/*
 * Reads the device's ANDROID_ID through the activity's content resolver and turns a missing value
 * into an empty string.
 */
package com.dranemex.helper.common;

import android.app.Activity;
import android.provider.Settings;

public class Utils {

    /**
     * The device's ANDROID_ID; "" when it has none.
     */
    public static String id(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
