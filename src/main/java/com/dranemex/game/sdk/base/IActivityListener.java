/*
 * Receives the host activity's lifecycle, result, back, intent, configuration and permission
 * events, one method per Activity callback, which KSDK forwards when a listener is registered.
 */
package com.dranemex.game.sdk.base;

import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityListener {
    void onStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onDestroy();

    void onRestart();

    void onConfigurationChanged(Configuration configuration);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
