package com.lorsadex.game.sdk.connect;

import com.lorsadex.game.sdk.verify.ChituToken;

/**
 * Part of the stand-in for the platform's sign-in and billing SDK: the answers it gives.
 */
public interface ChituSDKCallBack {
    void onInitResult(int status);

    void onLoginResult(ChituToken tokenInfo);

    void onLogoutResult(int status);

    void onPayResult(int status);

    void onExit();
}
