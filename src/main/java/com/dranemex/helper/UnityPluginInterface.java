/*
 * Bridges the base class's SDK entry points to the PlatformState singleton, passing each call's
 * activity, data and listener straight through. The lifecycle overrides let UnityBaseInterface
 * handle each event first and then notify PlatformState, so the platform layer sees each event
 * after the base class. Every method returns void, so results can only come back later through the
 * listener objects.
 */
package com.dranemex.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.dranemex.channel.PlatformState;
import com.dranemex.helper.base.UnityBaseInterface;

/**
 * Holds no fields and looks up PlatformState on every call.
 */
public class UnityPluginInterface extends UnityBaseInterface {
    public UnityPluginInterface() {
        super();
    }

    /**
     * gameExtra is not passed on; only the activity and the init listener reach PlatformState.
     */
    @Override
    public void SDKInit(Activity activity, String gameExtra, Listener.InitListener initListener) {
        PlatformState.getInstance().init(activity, initListener);
    }

    /**
     * Forwards gameExtra with the listener. Any login result must reach the caller through that
     * listener, since this method returns nothing.
     */
    @Override
    public void SDKLogin(Activity activity, String gameExtra, Listener.LoginListener listener) {
        PlatformState.getInstance().login(activity, gameExtra, listener);
    }

    /**
     * Takes a LogoutListener rather than a login listener, so a switch can be reported only
     * through onLogoutSuccess, that listener's one method.
     */
    @Override
    public void SDKSwitchLogin(Activity activity, Listener.LogoutListener listener) {
        PlatformState.getInstance().switchAccount(activity, listener);
    }

    @Override
    public void SDKLogout(Activity activity, Listener.LogoutListener listener) {
        PlatformState.getInstance().logout(activity, listener);
    }

    @Override
    public void SDKOnEnterGameCompleted(Activity activity, Listener.LogoutListener listener) {
        PlatformState.getInstance().onEnterGameCompleted(activity, listener);
    }

    @Override
    public void SDKShowAccountCenter(Activity activity) {
    }

    @Override
    public void SDKSubmitExtraData(Activity activity, String extra) {
        PlatformState.getInstance().submitExtraData(activity, extra);
    }

    @Override
    public void SDKExit(Activity activity, Listener.ExitListener listener) {
        // The exit outcome can reach the caller only through the ExitListener's three methods.
        PlatformState.getInstance().exit(activity, listener);
    }

    @Override
    public void SDKPay(Activity activity, String payParams, Listener.PayListener payListener) {
        PlatformState.getInstance().pay(activity, payParams, payListener);
    }

    @Override
    public void SDKPostGiftCode(Activity activity, String giftCode) {
    }

    /**
     * In every lifecycle override here, super runs before PlatformState; keep that order when
     * adding hooks.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        PlatformState.getInstance().onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
        PlatformState.getInstance().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlatformState.getInstance().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        PlatformState.getInstance().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        PlatformState.getInstance().onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatformState.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformState.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlatformState.getInstance().onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        PlatformState.getInstance().onConfigurationChanged(configuration);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission results go on to PlatformState with their arrays untouched, after the
        // base class has seen them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PlatformState.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
