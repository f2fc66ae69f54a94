/*
 * Contract the reflected user component must implement; KUser forwards each of its calls to these
 * methods.
 */
package com.dranemex.game.sdk.base;

public interface IKUser {

    void login(String data);

    void switchLogin();

    void logout();

    void showAccountCenter();

    void pay(String data);

    void submitExtraData(String data);

    void exit();

    void onEnterGameCompleted();

    void commonCall(String funcName, String jsonData);
}
