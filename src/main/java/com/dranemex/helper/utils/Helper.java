/*
 * Reads application meta-data as text and sets up the launcher's splash image. Neither method
 * throws on a missing item: absent meta-data gives an empty string, and a missing splash drawable
 * gives -1000 with the view left untouched.
 */
package com.dranemex.helper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class Helper {

    /**
     * The application meta-data value as text; "" when it is absent.
     */
    public static String getMeteDataByKey(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, so it is checked before get; any
            // value type, such as an integer, becomes text through String.valueOf.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            if (value != null) {
                return String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("can not read meta-data " + key);
        }
        return "";
    }

    /**
     * Shows the splash_bg drawable in the view and returns the orientation that fits it, or -1000
     * when there is no such drawable.
     */
    public static int loadSplasView(Activity activity, SplashView view) {
        int resID = activity.getResources().getIdentifier("splash_bg", "drawable", activity.getPackageName());
        // getIdentifier returns 0 when no drawable has that name.
        if (resID == 0) {
            return -1000;
        }
        view.setImageResource(resID);
        Drawable drawable = view.getDrawable();
        // An image wider than it is tall, such as 1920×1080, gives landscape; a square or taller
        // image gives portrait.
        if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }
}
