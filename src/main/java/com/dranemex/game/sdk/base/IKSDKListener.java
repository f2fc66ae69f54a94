/*
 * Game-side receiver for what KSDK's result methods report: init, login, account switch, logout,
 * pay and exit.
 */
package com.dranemex.game.sdk.base;

import com.dranemex.game.sdk.KLoginResult;
import com.dranemex.game.sdk.KPayResult;

public interface IKSDKListener {
    void onInitResult(String resultJson);
    void onSwitchLogin();
    void onLoginResult(KLoginResult result);
    void onLogout();
    void onPayResult(KPayResult result);
    void onExit();
    void onShowLocalExit();
}
