/*
 * Groups the callback interfaces that the plugin entry points accept, each holding the outcomes of
 * one platform operation; UnityPluginInterface hands them to PlatformState.
 */
package com.dranemex.helper;

import com.dranemex.game.sdk.KLoginResult;
import com.dranemex.game.sdk.KPayResult;

public class Listener {

    /**
     * Receives the outcome of initialization and also the later logout and account-switch events.
     */
    public interface InitListener {
        void onInitSuccess(String result);

        void onLogoutSuccess();

        void onSwitchAccountSuccess(String result);

        void onSwitchAccountFailed(int failCode);

        void onInitFailed();
    }

    public interface ExitListener {
        void onExitSuccess();

        void onShowLocalExit();

        void onExitCancel();
    }

    /**
     * UnityPluginInterface passes this type for account switching and enter-game completion as
     * well as for logout.
     */
    public interface LogoutListener {

        void onLogoutSuccess();
    }

    public interface LoginListener {
        /**
         * 登录成功
         *
         * @param result 登录参数
         */
        void onLoginSuccess(KLoginResult result);

        /**
         * 登录取消
         */
        void onLoginCancel();

        /**
         * 登录失败
         *
         * @param failCode 错误码
         */
        void onloginFailed(int failCode);
    }

    public interface PayListener {

        /**
         * 充值成功
         */
        void onPaySuccess(KPayResult result);

        /**
         * 充值失败
         */
        void onPayFailed();

        /**
         * 充值取消
         */
        void onPayCancel();
    }

    public interface ReportInstallListener {

        /**
         * 上报成功
         */
        void onReportSuccess();

        /**
         * 上报失败
         */
        void onReportFailed();
    }
}
