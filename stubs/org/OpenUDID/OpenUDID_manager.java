package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * Replacement for the OpenUDID library: a random id made once and kept in SharedPreferences, and
 * the game's user data saved beside it.
 */
public class OpenUDID_manager {
    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";
    private static String openUDID;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Sets the id before it returns, so isInitialized is true straight away, unlike OpenUDID,
     * whose sync asks other apps for a shared id and may finish later.
     */
    public static void sync(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(PREF_KEY, null);
        if (id == null) {
            id = Long.toHexString(new SecureRandom().nextLong());
            prefs.edit().putString(PREF_KEY, id).apply();
        }
        openUDID = id;
    }

    public static boolean isInitialized() {
        return openUDID != null;
    }

    public static String getOpenUDID() {
        return openUDID;
    }

    public static void putUserData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
