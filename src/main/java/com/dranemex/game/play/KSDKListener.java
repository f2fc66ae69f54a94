/*
 * Relays each SDK event to Unity. Every callback becomes one KUnityContext.sendCallback call with
 * a fixed event name. The payload is the raw init string, the result object's ToString text, or
 * "{}" for events that carry no data.
 */
package com.dranemex.game.play;

import com.dranemex.game.sdk.KLoginResult;
import com.dranemex.game.sdk.KPayResult;
import com.dranemex.game.sdk.base.IKSDKListener;

public class KSDKListener implements IKSDKListener {
     /**
      * The activity that forwards every event to Unity. The constructor sets it.
      */
     private KUnityContext _context;
    public KSDKListener(KUnityContext context) {
        this._context = context;
    }
    @Override
    public void onInitResult(String ret) {
        _context.sendCallback("SDK_INIT_RET", ret);
    }

    @Override
    public void onLoginResult(KLoginResult loginResult) {
        _context.sendCallback("SDK_LOGIN_RET", loginResult.ToString());
    }

    @Override
    public void onSwitchLogin() {
        _context.sendCallback("SDK_SWITCH_LOGIN_RET", "{}");
    }

    @Override
    public void onLogout() {
        _context.sendCallback("SDK_LOGOUT_RET", "{}");
    }

    @Override
    public void onPayResult(KPayResult payResult) {
        _context.sendCallback("SDK_PAY_RET", payResult.ToString());
    }

    @Override
    public void onExit() {
        _context.sendCallback("SDK_EXIT_RET", "{}");
    }

    @Override
    public void onShowLocalExit() {
        _context.sendCallback("SDK_SHOW_LOCAL_EXIT", "{}");
    }

}
