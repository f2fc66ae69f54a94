/*
 * Declares the SDK operations a Unity-side plugin must implement. Each takes the current Activity
 * and, where results are asynchronous, a Listener callback. A final helper sends a result string
 * to a Unity game object.
 */
package com.dranemex.helper.base;

import android.app.Activity;

import com.dranemex.helper.Listener;
import com.unity3d.player.UnityPlayer;

/**
 * 此Base接口为Unity游戏中调用的Base接口，子类需重写所有抽象方法
 * SDKCallResult 会把消息体 (methodName)~(message) 发送给游戏对象的 SDKCallMessage 方法。
 */
public abstract class UnityBaseInterface extends BaseInterface {
    /**
     * 该方法表示初始化SDK
     * config : 用于SDK的定制化参数
     */
    public abstract void SDKInit(Activity activity, String config, Listener.InitListener listener);

    /**
     * 该方法表示登录
     */
    public abstract void SDKLogin(Activity activity, String config, Listener.LoginListener listener);

    public abstract void SDKLogout(Activity activity, Listener.LogoutListener listener);

    public abstract void SDKSwitchLogin(Activity activity, Listener.LogoutListener listener);

    /**
     * 该方法表示角色信息上传接口
     */
    public abstract void SDKSubmitExtraData(Activity activity, String extraData);

    public abstract void SDKPay(Activity activity, String config, Listener.PayListener listener);

    public abstract void SDKShowAccountCenter(Activity activity);

    public abstract void SDKPostGiftCode(Activity activity, String callArgs);
    
    /**
     * UserHandler calls this with a null listener, so implementations receive null here.
     */
    public abstract void SDKOnEnterGameCompleted(Activity activity, Listener.LogoutListener listener);

    public abstract void SDKExit(Activity activity, Listener.ExitListener listener);

    /**
     * 该方法可用于通知Unity游戏对象发起回调
     * @param callBackClassName 接收回调的游戏对象名称
     * @param methodName 回调后将执行的方法名称
     * @param customMessage 回调时自定义的消息
     */
    public final void SDKCallResult(String callBackClassName, String methodName, String customMessage) {
       // Sends a single string to the game object's SDKCallMessage method. For example, methodName
       // "OnPay" with message "ok" gives "OnPay~ok", and a null message becomes "OnPay~null"
       // through string concatenation.
       UnityPlayer.UnitySendMessage(callBackClassName, "SDKCallMessage", methodName + "~" + customMessage);
    }
}
