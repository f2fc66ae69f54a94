/*
 * Collects the permissions that the app's manifest requests, keeps those whose base protection
 * level is dangerous and that are not yet granted, and asks for them in one batch with request
 * code 1. Below Android 6.0 it does nothing, because there these permissions are granted at
 * install time and checkSelfPermission and requestPermissions do not exist.
 */
package com.test.chitusdk;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class AppInitHelper {
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * Asks for the dangerous permissions that the manifest declares and the app does not hold
     * yet; the answer reaches the activity's onRequestPermissionsResult.
     */
    public static void init(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PackageManager pm = activity.getPackageManager();
        List<String> missing = new ArrayList<>();
        try {
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest requests none.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (isDangerous(pm, permission)
                            && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app cannot read its own package, nothing is requested.
            return;
        }
        // When every permission is already held, no request is made, so no result arrives.
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            // Masking with PROTECTION_MASK_BASE drops flag bits, so a dangerous permission that
            // also carries flags still counts as dangerous.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            // A permission the system does not know is treated as not dangerous and is never
            // requested.
            return false;
        }
    }
}
