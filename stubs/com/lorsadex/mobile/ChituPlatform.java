package com.lorsadex.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lorsadex.game.sdk.ChituPayParams;
import com.lorsadex.game.sdk.ChituUserExtraData;
import com.lorsadex.game.sdk.connect.ChituSDKCallBack;
import com.lorsadex.game.sdk.verify.ChituToken;
import com.lorsadex.mobile.utils.LogUtil;
import com.lorsadex.mobile.utils.json.GsonUtil;
import com.lorsadex.mobile.utils.sp.SPConstantKey;

import java.util.UUID;

/**
 * Stand-in for the platform's sign-in and billing SDK. The service is not part of this project:
 * login gives a guest id kept on this device and a fresh token unless a test's own call to
 * failNextLogin says otherwise, and billing answers unpaid (11) unless a test's own call to
 * answerNextPay says otherwise. Everything else is logged.
 */
public class ChituPlatform {
    private static final int UNPAID = 11;
    private static final String PREFS_NAME = "chitu_sdk";
    private static final ChituPlatform instance = new ChituPlatform();

    private ChituSDKCallBack callBack;
    private int nextPayAnswer = UNPAID;
    private boolean failNextLogin;

    public static ChituPlatform getInstance() {
        return instance;
    }

    public void chituInitSDK(Activity activity, Bundle savedInstanceState, ChituSDKCallBack callBack) {
        this.callBack = callBack;
        callBack.onInitResult(1);
    }

    public void chituLogin(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String userId = prefs.getString(SPConstantKey.UID, null);
        if (userId == null) {
            userId = "guest_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            prefs.edit().putString(SPConstantKey.UID, userId).apply();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        boolean suc = !failNextLogin;
        failNextLogin = false;
        callBack.onLoginResult(new ChituToken(suc, userId, token, System.currentTimeMillis() / 1000));
    }

    /**
     * For tests only: the next login fails, as when the user cancels it; later ones succeed again.
     */
    public void failNextLogin() {
        failNextLogin = true;
    }

    public void chituLogout(Activity activity) {
        callBack.onLogoutResult(1);
    }

    /**
     * For tests only: the answer of the next pay; later ones are unpaid again.
     */
    public void answerNextPay(int status) {
        nextPayAnswer = status;
    }

    public void chituPay(Activity activity, ChituPayParams params) {
        LogUtil.i("chituPay " + GsonUtil.getInstance().toJson(params));
        int answer = nextPayAnswer;
        nextPayAnswer = UNPAID;
        callBack.onPayResult(answer);
    }

    public void chituSubmitExtendData(Activity activity, ChituUserExtraData data) {
        LogUtil.i("chituSubmitExtendData " + GsonUtil.getInstance().toJson(data));
    }

    public void chituExit(Activity activity) {
        callBack.onExit();
    }

    public void chituattachBaseContext(Context context) {
        LogUtil.i("chituattachBaseContext");
    }

    public void chituOnStart() {
        LogUtil.i("chituOnStart");
    }

    public void chituOnRestart() {
        LogUtil.i("chituOnRestart");
    }

    public void chituOnResume() {
        LogUtil.i("chituOnResume");
    }

    public void chituOnPause() {
        LogUtil.i("chituOnPause");
    }

    public void chituOnStop() {
        LogUtil.i("chituOnStop");
    }

    public void chituOnDestroy() {
        LogUtil.i("chituOnDestroy");
    }

    public void chituOnNewIntent(Intent intent) {
        LogUtil.i("chituOnNewIntent");
    }

    public void chituOnActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("chituOnActivityResult " + requestCode + " " + resultCode);
    }

    public void chituOnConfigurationChanged(Configuration configuration) {
        LogUtil.i("chituOnConfigurationChanged");
    }

    public void chituOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.i("chituOnRequestPermissionsResult " + requestCode);
    }
}
