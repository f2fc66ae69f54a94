/*
 * Adapts the game's KSDK user interface to a Unity plugin object. Each IKUser call is forwarded to
 * the matching SDK method on a UnityPluginInterface, and listener results are passed back to the
 * KSDK singleton. The constructor registers the instance as KSDK's activity callback and then runs
 * initSDK, which creates the plugin object that every other method uses. Activity lifecycle events
 * arrive through IActivityListener and are handed to the plugin whenever it exists.
 */
package com.dranemex.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.dranemex.game.sdk.KLoginResult;
import com.dranemex.game.sdk.KPayResult;
import com.dranemex.game.sdk.KSDK;
import com.dranemex.game.sdk.base.IActivityListener;
import com.dranemex.game.sdk.base.IKUser;
import com.dranemex.helper.utils.Logger;

public class UserHandler implements IKUser, IActivityListener{

    /**
     * The activity given to the constructor; every plugin call after init receives this same
     * instance, while initSDK uses its own argument instead.
     */
    private Activity context;

    private UnityPluginInterface mPluginInterface;

    public UserHandler(Activity activity) {
        context = activity;

        // This registration happens before initSDK assigns mPluginInterface, so a lifecycle
        // callback arriving in between would find it null; the null checks in the lifecycle
        // forwarders cover that window.
        KSDK.getInstance().setActivityCallback(this);

        initSDK(activity);
    }

    /**
     * Creates a new plugin object on every call, so calling this again replaces the previous
     * instance along with any state it held.
     */
    public void initSDK(Activity activity) {
        mPluginInterface = new UnityPluginInterface();

        // No config is passed. The listener reports the init outcome to KSDK as the string
        // "success" or "failed", and reports logout and both switch-account outcomes as onLogout.
        mPluginInterface.SDKInit(activity, null, new Listener.InitListener() {
            @Override
            public void onInitSuccess(String result) {
                KSDK.getInstance().onInitResult("success");
            }

            @Override
            public void onInitFailed() {
                KSDK.getInstance().onInitResult("failed");
            }

            @Override
            public void onLogoutSuccess() {
                KSDK.getInstance().onLogout();
            }

            @Override
            public void onSwitchAccountSuccess(String jsonString) {
                // A switch-account result, whether success or failure, reaches KSDK only as a
                // logout; the JSON string and the fail code are not passed on.
                KSDK.getInstance().onLogout();
            }

            @Override
            public void onSwitchAccountFailed(int failCode) {
                KSDK.getInstance().onLogout();
            }
        });
    }

    @Override
    public void login(String extra) {
        // Only a successful login reaches KSDK. A failure is only logged and a cancel does
        // nothing, so KSDK receives no login result in those cases.
        mPluginInterface.SDKLogin(context, extra, new Listener.LoginListener() {
            @Override
            public void onLoginSuccess(KLoginResult kLoginResult) {
                KSDK.getInstance().onLoginResult(kLoginResult);
            }

            @Override
            public void onloginFailed(int failCode) {
                Logger.d("login failed");
            }

            @Override
            public void onLoginCancel() {

            }
        });
    }

    @Override
    public void switchLogin() {
        // The result of a switch comes back only through the logout callback, which calls
        // KSDK.onLogout.
        mPluginInterface.SDKSwitchLogin(context, new Listener.LogoutListener() {
            @Override
            public void onLogoutSuccess() {
                KSDK.getInstance().onLogout();
            }
        });
    }

    @Override
    public void showAccountCenter() {
        mPluginInterface.SDKShowAccountCenter(context);
    }

    @Override
    public void submitExtraData(String roleInfo) {
        mPluginInterface.SDKSubmitExtraData(context, roleInfo);
    }

    @Override
    public void logout() {
        mPluginInterface.SDKLogout(context, new Listener.LogoutListener() {
            @Override
            public void onLogoutSuccess() {
                KSDK.getInstance().onLogout();
            }
        });
    }

    @Override
    public void onEnterGameCompleted() {
        // No listener is passed, so no outcome of this call is sent back to KSDK.
        mPluginInterface.SDKOnEnterGameCompleted(context, null);
    }

    @Override
    public void exit() {
        // Success and the local-exit prompt are sent to KSDK, while a cancel produces no callback.
        mPluginInterface.SDKExit(context, new Listener.ExitListener() {
            @Override
            public void onExitSuccess() {
                KSDK.getInstance().onExit();
            }

            @Override
            public void onExitCancel() {

            }

            @Override
            public void onShowLocalExit() {
                KSDK.getInstance().onShowLocalExit();
            }
        });
    }

    @Override
    public void pay(String payInfo) {
        // As with login, only a success reaches KSDK, through onPayResult; a failure or a cancel
        // is only logged.
        mPluginInterface.SDKPay(context, payInfo, new Listener.PayListener() {
            @Override
            public void onPaySuccess(KPayResult kPayResult) {
                KSDK.getInstance().onPayResult(kPayResult);
            }

            @Override
            public void onPayFailed() {
                Logger.d("pay failed : ");
            }

            @Override
            public void onPayCancel() {
                Logger.d("pay cancel");
            }
        });
    }

    @Override
    public void commonCall(String funcName, String jsonData) {

    }

    @Override
    public void onStart() {
        if (mPluginInterface != null) {
            mPluginInterface.onStart();
        }
    }

    @Override
    public void onPause() {
        if (mPluginInterface != null) {
            mPluginInterface.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mPluginInterface != null) {
            mPluginInterface.onResume();
        }
    }

    @Override
    public void onRestart() {
        if (mPluginInterface != null) {
            mPluginInterface.onRestart();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (mPluginInterface != null) {
            mPluginInterface.onNewIntent(intent);
        }
    }

    @Override
    public void onStop() {
        if (mPluginInterface != null) {
            mPluginInterface.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (mPluginInterface != null) {
            mPluginInterface.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPluginInterface != null) {
            mPluginInterface.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mPluginInterface != null) {
            mPluginInterface.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPluginInterface != null) {
            mPluginInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {

    }

}
