/*
 * Bridges a game's account, payment, role-data and lifecycle calls to the ChituPlatform SDK
 * through one shared instance. init has to run first. It stores the activity that login, logout,
 * switchAccount, pay and submitExtraData later hand to the SDK, and it registers the one callback
 * object through which the SDK's init, login, logout, pay and exit results return. Those results
 * go to listeners held in fields: login results to the listener from login, logout to the listener
 * from init, and exit to the listener from exit. The mIsEnterGame and mFailCallCount fields are
 * shared between the login callback, login and submitExtraData.
 */
package com.dranemex.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lorsadex.game.sdk.ChituPayParams;
import com.lorsadex.game.sdk.ChituUserExtraData;
import com.lorsadex.game.sdk.connect.ChituSDKCallBack;
import com.lorsadex.game.sdk.verify.ChituToken;
import com.lorsadex.mobile.ChituPlatform;
import com.dranemex.game.sdk.KLoginResult;
import com.dranemex.helper.Listener;
import com.dranemex.helper.utils.Logger;

import org.OpenUDID.OpenUDID_manager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Platform state.
 */
public class PlatformState {
    /**
     * The shared instance is created on the first getInstance call; the listeners and activity
     * below only link up when every call goes through that one instance.
     */
    private static PlatformState instance;
    private Listener.InitListener mInitListener;
    private Listener.LoginListener mLoginListener;
    private Listener.ExitListener mExitListener;
    /**
     * Set from each successful token; nothing in this class clears it on logout.
     */
    private String mUserId = "";
    private static String TAG = "SDK";
    /**
     * Reset to 0 by login, by a successful token with a login listener, by every logout result and
     * by the entered-game path; incremented only when a successful token arrives with no login
     * listener set.
     */
    private int mFailCallCount = 0;
    private Activity mActivity;
    private Bundle savedInstanceState;

    /**
     * Set true when submitExtraData receives an "EnterGame" event and cleared by login; the login
     * callback reads it to decide whether a token arriving without a login listener is reported as
     * a logout.
     */
    private boolean mIsEnterGame = false;

    public PlatformState() {

    }

    public static PlatformState getInstance() {
        if (instance == null) {
            instance = new PlatformState();
        }
        return instance;
    }

    public void init(Activity activity, Listener.InitListener listener) {
        this.mInitListener = listener;
        // Kept for later calls: login, logout, switchAccount, pay and submitExtraData give this
        // activity, not their own argument, to the SDK, and onResume styles its window.
        mActivity = activity;

        ChituPlatform.getInstance().chituInitSDK(activity, savedInstanceState, new ChituSDKCallBack() {
            @Override
            public void onInitResult(int status) {
                // Status 1 is logged as success and any other value as failure; neither case
                // changes state or calls a listener.
                if(status == 1){
                    Log.i("chitu", "init success");
                }else{
                    Log.i("chitu", "init fail");
                }

            }

            @Override
            public void onLoginResult(ChituToken tokenInfo) {
                Log.i("chitu", "demo : get token success,  tokenInfo : " + tokenInfo);
                // A failed token is reported to the login listener, if there is one.
                if (tokenInfo.isSuc()) {
                    KLoginResult loginRes = new KLoginResult();
                    loginRes.userId = tokenInfo.getUserID();
                    loginRes.token = tokenInfo.getToken();
                    PlatformState.this.mUserId = tokenInfo.getUserID();

                    // With a listener set by login, the result goes straight to it; without one,
                    // the token is counted and, if the game had already been entered, reported to
                    // the init listener as a logout instead.
                    mFailCallCount = 0;
                    if (mLoginListener != null)
                        mLoginListener.onLoginSuccess(loginRes);
                    else {
                        Log.e(TAG, "登录失败: ");
                        mFailCallCount++;
                        // The flag and the counter are both cleared before onLogoutSuccess, so a
                        // second token arriving without a listener is only counted and not
                        // reported again.
                        if (mIsEnterGame) {
                            mIsEnterGame = false;
                            mFailCallCount = 0;
                            listener.onLogoutSuccess();
                        } else if (mFailCallCount > 3) {
                        }
                    }
                } else if (mLoginListener != null) {
                    mLoginListener.onloginFailed(-1);
                }
            }

            @Override
            public void onLogoutResult(int status) {
                Log.w(TAG, "onLogOut:");
                // Any status, not just success, is passed on as onLogoutSuccess to the init
                // listener; logout and switchAccount both end up here.
                listener.onLogoutSuccess();

                mFailCallCount = 0;
            }

            @Override
            public void onPayResult(int status) {
                // Only the codes 10, 11 and 33 produce a log line and a short toast on the
                // activity given to init; any other status is ignored, and no PayListener is
                // called from here.
                if (status == 10) {
                    Log.i(TAG, "支付成功！");
                    if (activity != null) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    }
                } else if (status == 11) {
                    Log.e(TAG, "支付失败: ");
                    if (activity != null) {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                } else if (status == 33) {
                    Log.e(TAG, "支付取消: ");
                    if (activity != null) {
                        Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onExit() {
                // The exit listener from exit is notified first, because the steps after it finish
                // the activity and kill the process, so no code runs after this callback.
                if(mExitListener!=null){
                    mExitListener.onExitSuccess();
                }

                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);

            }

        });

        // Called as soon as chituInitSDK returns, without waiting for onInitResult, whose status
        // is only logged.
        listener.onInitSuccess("{}");

    }

    /**
     * Stores the listener and clears the entered-game flag and failure count before asking the SDK
     * to log in; the SDK is given the activity stored by init, and the result arrives later
     * through onLoginResult.
     */
    public void login(final Activity activity, String extraParams, final Listener.LoginListener listener) {
        mLoginListener = listener;
        this.mIsEnterGame = false;
        mFailCallCount = 0;


        ChituPlatform.getInstance().chituLogin(mActivity);




    }

    /**
     * The outcome comes back through onLogoutResult and goes to the listener given to init.
     */
    public void logout(final Activity activity, final Listener.LogoutListener listener) {
        ChituPlatform.getInstance().chituLogout(mActivity);
    }

    /**
     * Every key read from "data" is required: a missing or non-numeric value throws JSONException,
     * which is only logged, so even a "JoinQQGroup" event needs the full role fields besides
     * QQGroupKey. Types map to SDK data types 2 (CreateAccount), 3 (EnterGame, ChangeName) and 4
     * (LevelUp), with case ignored.
     */
    public void submitExtraData(Activity activity, String jsonStr) {
        try {
            JSONObject jObject = new JSONObject(jsonStr);
            String type = jObject.getString("type");
            JSONObject data = jObject.getJSONObject("data");
            int userId = data.getInt("userId");
            long roleId = data.getLong("roleId");
            String roleName = data.getString("roleName");
            int roleLevel = data.getInt("roleLevel");
            int serverId = data.getInt("serverId");
            String serverName = data.getString("serverName");
            int vipLevel = data.getInt("vipLevel");
            int currentGold = data.getInt("currentGold");
            int createTime = data.getInt("createTime");
            String commandLv = data.getString("commandLv");
            int dataType = 0;
            if (type.equalsIgnoreCase("CreateAccount")) {
                //进入创建角色场景
                dataType = 2;
            } else if (type.equalsIgnoreCase("EnterGame")) {
                //完成进入游戏场景
                dataType = 3;
                // Lets the login callback treat a later token that arrives without a login
                // listener as a logout.
                this.mIsEnterGame = true;

                // A pipe-separated summary stored under "userId_roleId"; for example, userId 12
                // and roleId 3400 give the key "12_3400" and a value starting "userId = 12|roleId
                // = 3400|".
                String value = "userId = " + String.valueOf(userId) +
                        "|roleId = " + String.valueOf(roleId) +
                        "|roleName = " + roleName +
                        "|roleLevel = " + String.valueOf(roleLevel) +
                        "|serverId = " + String.valueOf(serverId) +
                        "|serverName = " + serverName +
                        "|vipLevel = " + String.valueOf(vipLevel) +
                        "|currentGold = " + String.valueOf(currentGold) +
                        "|createTime = " + String.valueOf(createTime) +
                        "|commandLv = " + commandLv;

                OpenUDID_manager.putUserData(activity, String.valueOf(userId) + "_" + String.valueOf(roleId), value);
            } else if (type.equalsIgnoreCase("LevelUp")) {
                //角色升级
                dataType = 4;
            } else if (type.equalsIgnoreCase("ChangeName")) {
                //重命名角色
                dataType = 3;
            } else if (type.equalsIgnoreCase("JoinQQGroup")) {
                //加入QQ群
                Log.d("SDK", "JoinQQGroup");
                String key = data.getString("QQGroupKey");
                joinQQGroup(activity, key);
                // Returns before the SDK submission, so this event never sends extra data.
                return;
            }

            // Unrecognised types leave dataType at 0 and skip the submission entirely.
            if (dataType > 0) {
                final ChituUserExtraData extraData = new ChituUserExtraData();
                extraData.setDataType(dataType);
                // IDs, level and gold go to the SDK as decimal strings through "" + value, while
                // createTime and vipLevel stay numeric; the guild, power and profession fields get
                // the same fixed values on every call.
                extraData.setServerID("" + serverId);
                extraData.setServerName(serverName);
                extraData.setRoleName(roleName);
                extraData.setRoleLevel("" + roleLevel);
                extraData.setRoleID("" + roleId);
                extraData.setMoneyNum("" + currentGold);
                extraData.setRoleCreateTime(createTime);
                extraData.setGuildId("");
                extraData.setGuildName("");
                extraData.setGuildLevel("0");
                extraData.setGuildLeader("");
                extraData.setPower(0L);
                extraData.setProfessionid(0);
                extraData.setProfession("无");
                extraData.setGender("无");
                extraData.setProfessionroleid(0);
                extraData.setProfessionrolename("无");
                extraData.setVip(vipLevel);
                extraData.setExt("ext");

                ChituPlatform.getInstance().chituSubmitExtendData(mActivity, extraData);
            }
        } catch (JSONException e) {
            Logger.w("submit extra data failed, " + jsonStr);
            e.printStackTrace();
        }
    }

    /**
     * Appends the key unchanged to the URI and starts the intent; returns true only when activity
     * is non-null and startActivity does not throw, for example false when no installed app
     * handles the link.
     */
    public boolean joinQQGroup(Activity activity, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            if (activity != null) {
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
        return false;
    }

    //支付功能
    public void pay(final Activity thisActivity, String jsonStr, Listener.PayListener payListener) {

        // Every key read below must be present, including ones not copied into the SDK params; any
        // JSONException or NumberFormatException calls onPayFailed, so payListener must be
        // non-null. The SDK's own pay results arrive only through onPayResult.
        Logger.d("------pay-------");
        try {
            JSONObject jObject = new JSONObject(jsonStr);
            int userId = jObject.getInt("userId");
            long roleId = jObject.getLong("roleId");
            String roleName = jObject.getString("roleName");
            int roleLevel = jObject.getInt("roleLevel");
            int serverId = jObject.getInt("serverId");
            String serverName = jObject.getString("serverName");
            int vipLevel = jObject.getInt("vipLevel");
            int currentGold = jObject.getInt("currentGold");
            int createTime = jObject.getInt("createTime");
            String orderId = jObject.getString("orderId");
            String productName = jObject.getString("productName");
            String productDesc = jObject.getString("productDesc");
            int productType = jObject.getInt("productType");
            String price = jObject.getString("price");
            // Integer.parseInt accepts only whole numbers: "6.00" throws NumberFormatException,
            // which fails the pay like a missing field. "06" is passed on as "6".
            int priceValue = Integer.parseInt(price);
            String sdkProductId = jObject.getString("sdkProductId");
            ChituPayParams chituPayParams = new ChituPayParams();
            // Buy count and coin count are fixed at 1 and 100 for every order; the game's orderId
            // travels in the extension field.
            chituPayParams.setBuyNum(1);
            chituPayParams.setCoinNum(100);
            chituPayParams.setExtension(orderId);
            chituPayParams.setPrice("" + priceValue);
            chituPayParams.setProductId(sdkProductId);
            chituPayParams.setProductName(productName);
            chituPayParams.setProductDesc(productDesc);
            chituPayParams.setRoleId("" + roleId);
            chituPayParams.setRoleLevel(roleLevel);
            chituPayParams.setRoleName(roleName);
            chituPayParams.setServerId("" + serverId);
            chituPayParams.setServerName(serverName);
            chituPayParams.setVip("" + vipLevel);

            ChituPlatform.getInstance().chituPay(mActivity, chituPayParams);

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            Logger.w("pay params failed : " + jsonStr);
            payListener.onPayFailed();
        }

    }

    public void onEnterGameCompleted(Activity activity, Listener.LogoutListener listener) {

    }

    /**
     * The listener is stored before chituExit so that onExit can notify it; this method's activity
     * argument, not the one from init, goes to the SDK.
     */
    public void exit(Activity activity, Listener.ExitListener exitListener) {
        Logger.d("------exit-------");
        this.mExitListener=exitListener;
        ChituPlatform.getInstance().chituExit(activity);

    }

    /**
     * 切换账号
     */
    public void switchAccount(Activity activity, Listener.LogoutListener listener) {
        Logger.d("------switchAccount-------");
        // Makes the same SDK call as logout; the result reaches the init listener through
        // onLogoutResult.
        ChituPlatform.getInstance().chituLogout(mActivity);
    }






    /**
     * Each lifecycle method from here on forwards to the matching ChituPlatform hook with the same
     * arguments; the SDK only sees these events when the host activity calls them from its own
     * callbacks.
     */
    public void onRestart() {
        ChituPlatform.getInstance().chituOnRestart();

    }

    public void onStart() {
        ChituPlatform.getInstance().chituOnStart();
    }

    /**
     * The flags are applied on every resume to the activity stored by init; they are skipped
     * before init or below KitKat (API 19), where the sticky immersive flag does not exist.
     */
    public void onResume() {
        // Immersive fullscreen: hide navigation and status bars
        if (mActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


        ChituPlatform.getInstance().chituOnResume();
    }

    public void onPause() {

        ChituPlatform.getInstance().chituOnPause();
    }


    public void onStop() {
        ChituPlatform.getInstance().chituOnStop();
    }

    public void onNewIntent(Intent paramIntent) {
        ChituPlatform.getInstance().chituOnNewIntent(paramIntent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ChituPlatform.getInstance().chituOnActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        ChituPlatform.getInstance().chituOnDestroy();
    }


    public void onConfigurationChanged(Configuration paramConfiguration) {
        ChituPlatform.getInstance().chituOnConfigurationChanged(paramConfiguration);
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ChituPlatform.getInstance().chituOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private String getPropreUrl(Activity act, String fileName) {
        return null;
    }
}
