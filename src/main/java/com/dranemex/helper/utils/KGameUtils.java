/*
 * A lazily created singleton that answers questions about the running game's own package: version
 * code, version name, label and package name. It keeps the application context, so an activity
 * passed to the first getInstance is not held, and later calls ignore their argument. Each getter
 * queries PackageManager again instead of caching.
 */
package com.dranemex.helper.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The game's own package facts, read from PackageManager.
 */
public class KGameUtils {
    private static KGameUtils instance;
    private final Context context;

    private KGameUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static KGameUtils getInstance(Context context) {
        if (instance == null) {
            instance = new KGameUtils(context);
        }
        return instance;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app reads its own package here, so this is not expected; it is rethrown
            // unchecked so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    public String getGameBuild() {
        // The integer version code becomes decimal text; for example, 59 gives "59".
        return String.valueOf(packageInfo().versionCode);
    }

    public String getGameVersion() {
        return packageInfo().versionName;
    }

    public String gameName() {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    public String getGameBundle() {
        return context.getPackageName();
    }
}
