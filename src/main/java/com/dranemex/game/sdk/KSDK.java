/*
 * Holds the process-wide SDK state: the host activity, the game's result listener and an
 * activity-lifecycle listener. init stores the activity, then starts the component factory and the
 * user facade. The result methods forward outward to the game listener, and the host's lifecycle
 * calls forward to the registered activity listener. Both listeners are optional, and a call made
 * while one is unset is dropped, not queued.
 */
package com.dranemex.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.dranemex.game.sdk.base.IActivityListener;
import com.dranemex.game.sdk.base.IKSDKListener;

public class KSDK extends Thread {

    private static KSDK instance = null;
    private IKSDKListener listener = null;
    private IActivityListener activityCallback = null;

    private Activity context;
    /**
     * Bound to the main looper when the singleton is built, so a post from any thread runs on the
     * UI thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public static KSDK getInstance() {
        if (instance == null) {
            instance = new KSDK();
        }
        return instance;
    }

    private KSDK() {
    }

    /**
     * Order matters here: the activity is stored first because the factory builds components with
     * getContext(). KUser.init runs last and is what triggers that construction.
     */
    public void init(Activity activity) {
        context = activity;
        KComponentFactory.getInstance().init(activity);
        KUser.getInstance().init();
    }

    public void setSDKListener(IKSDKListener callback) {
        listener = callback;
    }

    public void setActivityCallback(IActivityListener callback) {
        activityCallback = callback;
    }

    /**
     * Key under which the factory registers the user component and which KUser requests, so both
     * sides must use this same value.
     */
    public static final int TYPE_USER = 1;

    /**
     * The handler is never reassigned, so the runnable is always queued for a later pass of the
     * main loop and does not run inline, even when this is called on the main thread.
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null)
            mainThreadHandler.post(runnable);
        else if (context != null) context.runOnUiThread(runnable);
    }

    /**
     * Each result method forwards to the game listener when one is set; a result that arrives
     * before setSDKListener is lost.
     */
    public void onInitResult(String resultJson) {
        if (listener != null) {
            listener.onInitResult(resultJson);
        }
    }

    public void onLoginResult(KLoginResult result) {
        if (listener != null) {
            listener.onLoginResult(result);
        }
    }

    public void onSwitchLogin() {
        if (listener != null) {
            listener.onSwitchLogin();
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    public void onPayResult(KPayResult result) {
        if (listener != null) {
            listener.onPayResult(result);
        }
    }

    public void onExit() {
        if (listener != null) {
            listener.onExit();
        }
    }

    public void onShowLocalExit() {
        if (listener != null) {
            listener.onShowLocalExit();
        }
    }

    /**
     * Null until init. KTools.getAssets and the factory dereference it, so they need init to have
     * run.
     */
    public Activity getContext() {
        return context;
    }

    /**
     * Each lifecycle hook is passed to activityCallback when one is registered and is ignored
     * otherwise.
     */
    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (activityCallback != null) {
            activityCallback.onBackPressed();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(configuration);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
