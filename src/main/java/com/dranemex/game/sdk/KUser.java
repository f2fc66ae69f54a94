/*
 * Game-facing facade for the user component. init asks the factory for the TYPE_USER object, and
 * every other method forwards to it. When no component was built, each call returns silently, so
 * nothing fails but nothing happens either.
 */
package com.dranemex.game.sdk;

import com.dranemex.game.sdk.base.IKUser;

public class KUser {

    private static KUser instance = null;
    /**
     * Null before init, or when the factory returned null.
     */
    private IKUser userComponent = null;

    public void init() {
        // Called from KSDK.init after the factory is ready. The cast throws ClassCastException if
        // the registered class does not implement IKUser.
        userComponent = (IKUser) KComponentFactory.getInstance().initComponent(KSDK.TYPE_USER);
    }

    private KUser() {
    }

    /**
     * Lazy singleton: the first call creates it.
     */
    public static KUser getInstance() {
        if (instance == null) {
            instance = new KUser();
        }
        return instance;
    }

    public void login(String data) {
        if (userComponent == null)
            return;
        userComponent.login(data);
    }

    public void switchLogin() {
        if (userComponent == null)
            return;
        userComponent.switchLogin();
    }

    public void showAccountCenter() {
        if (userComponent == null)
            return;
        userComponent.showAccountCenter();
    }

    public void submitExtraData(String data) {
        if (userComponent == null)
            return;
        userComponent.submitExtraData(data);
    }

    public void logout() {
        if (userComponent == null)
            return;
        userComponent.logout();
    }

    public void exit() {
        if (userComponent == null)
            return;
        userComponent.exit();
    }

    public void pay(String data) {
        if (userComponent == null)
            return;
        userComponent.pay(data);
    }

    public void onEnterGameCompleted() {
        if (userComponent == null)
            return;
        userComponent.onEnterGameCompleted();
    }

    public void commonCall(String funcName, String jsonData) {
        if (userComponent == null)
            return;
        userComponent.commonCall(funcName, jsonData);
    }
}
