/*
 * Test activity that drives the ChituPlatform SDK singleton end to end. onCreate sets up the
 * layout, wires four buttons and initializes the SDK with a callback, then starts login right
 * away. A successful login reveals the pay, role-report and account buttons, and logout hides them
 * again. Clicks build ChituPayParams or ChituUserExtraData from the hardcoded fields below. Every
 * lifecycle, activity-result, permission and new-intent callback is forwarded to the SDK, and all
 * exit paths go through chituExit, whose onExit callback finishes the activity.
 */
package com.test.chitusdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.lorsadex.game.sdk.ChituPayParams;
import com.lorsadex.game.sdk.ChituUserExtraData;
import com.lorsadex.game.sdk.connect.ChituSDKCallBack;
import com.lorsadex.game.sdk.verify.ChituToken;
import com.lorsadex.mobile.ChituPlatform;
import com.lorsadex.mobile.http.IHttpCallBack;
import com.lorsadex.mobile.model.CommonBean;
import com.lorsadex.mobile.utils.LogUtil;
import com.lorsadex.mobile.utils.json.GsonUtil;
import com.test.chitusdk.utils.SignUtils;
import com.xczcps.cthy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TestTwoActivity extends Activity implements IHttpCallBack, View.OnClickListener {

    private Button payButton;
    private Button loginButton;
    private Button strategyButton;
    private Button accountButton;

    // 商品ID
    private String productId = "";
    // 商品描述
    private String productDesc = "";
    // 商品名
    private String productName = "";
    // 人民币价格
    private String price = "0.01";
    // 玩家当前游戏区id
    private String serverId = "10001";
    // 玩家当前游戏区名字
    private String serverName = "";
    // 玩家在游戏内角色ID
    private String roleId = "1000";
    private String roleName = "";
    // 人名币兑换游戏内货币的比例
    private int ratio = 10;
    // 本次消费多少份商品
    private int buyNum = 1;
    // coinNum 本次购买商品所需的游戏币，如100元宝
    private int coinNum = 1;
    // 玩家角色等级
    private int roleLevel = 99;
    // 支付成功后的回调地址
    private String payNotifyUrl = "https://www.baidu.com/";
    // VIP等级
    private int vip = 12;
    // 自定义扩展参数
    private String ext = "";

    /**
     * Set only by a successful onLoginResult; stays null until then and is sent later as the role
     * report's sid.
     */
    private String token;
    private String userId;

    // extra data
    private String moneyNum = "1988";
    private String guildId = "";
    private String guildName = "";
    private String guildLevel = "";
    private String guildLeader = "";
    private int professionId = 1;
    private String gender = "";
    private int professionRoleId = 1;
    private String professionRoleName = "";
    private Long power = 188888L;
    private int guildRoleId = 1;
    private String guildRoleName = "工会职业名称";

    private boolean loggedIn;

    /**
     * Order matters: the views must be found before initSdk, because the SDK callbacks touch the
     * button fields, which would still be null otherwise.
     */
    private void init() {
        LogUtil.d("");
        // Inflates with a null parent; findViews then expects all four button ids to exist in this
        // layout, or findViewById returns null and setOnClickListener throws.
        setContentView(LayoutInflater.from(this).inflate(R.layout.float_iv, null));
        findViews();
        // Passes null rather than the Bundle that onCreate received.
        initSdk(null);
        AppInitHelper.init(this);
    }

    private void initSdk(Bundle savedInstanceState) {
        ChituPlatform.getInstance().chituInitSDK(TestTwoActivity.this, savedInstanceState, new ChituSDKCallBack() {
            @Override
            public void onInitResult(int resultCode) {
                // The login button is shown whatever resultCode is reported.
                LogUtil.i("==============initSDK onInitResult");
                loginButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoginResult(ChituToken chituToken) {
                LogUtil.i("======================onLoginResult" + "=======================");
                // The token object is serialized to JSON with Gson and parsed back with JSONObject
                // to read its fields; optString yields "" for any missing key.
                String tokenGson = GsonUtil.getInstance().toJson(chituToken);
                LogUtil.i("onLoginResult ================ " + tokenGson);
                // Only a successful login changes state; on failure the buttons stay as they were.
                if (chituToken.isSuc()) {
                    loggedIn = true;
                    try {
                        JSONObject json = new JSONObject(tokenGson);
                        token = json.optString("token");
                        userId = json.optString("userID");
                        String timestamp = json.optString("timestamp");
                        LogUtil.i("token:" + token);
                        // Signs userId concatenated directly with timestamp, e.g. userId "42" and
                        // timestamp "9000" give the input "429000".
                        LogUtil.i(SignUtils.sign(userId + timestamp));
                        loginButton.setVisibility(View.GONE);
                        strategyButton.setVisibility(View.VISIBLE);
                        payButton.setVisibility(View.VISIBLE);
                        accountButton.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLogoutResult(int resultCode) {
                // Logout restores the pre-login layout: only the login button is visible.
                loggedIn = false;
                LogUtil.i("===============onLogoutResult");
                loginButton.setVisibility(View.VISIBLE);
                strategyButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                accountButton.setVisibility(View.GONE);
            }

            @Override
            public void onPayResult(int payResultCode) {
                LogUtil.i("====================onPayResult = " + payResultCode);
            }

            @Override
            public void onExit() {
                LogUtil.i("======================onExit" + "=======================");
                // The only place this activity finishes itself; back presses and the account
                // button reach this point only through chituExit.
                TestTwoActivity.this.finish();
            }
        });

    }

    private void findViews() {
        loginButton = findViewById(R.id.controller_play);
        payButton = findViewById(R.id.btn_restart_download);

        loginButton.setOnClickListener(this);
        payButton.setOnClickListener(this);

        accountButton = findViewById(R.id.chitu_ic_user_center_account);
        accountButton.setOnClickListener(this);

        strategyButton = findViewById(R.id.chitu_ic_strategy);
        strategyButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so the SDK sees results of activities it started.
        ChituPlatform.getInstance().chituOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // attachBaseContext runs before onCreate, so the SDK receives the context before init
        // runs.
        ChituPlatform.getInstance().chituattachBaseContext(newBase);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity is not finished here; closing depends on the SDK
        // calling onExit.
        ChituPlatform.getInstance().chituExit(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by reference, which relies on findViews having stored the same
        // instances that were given this listener.
        if (v == loginButton) {
            ChituPlatform.getInstance().chituLogin(TestTwoActivity.this);
        } else if (v == payButton) {
            ChituPayParams chituPayParams = new ChituPayParams();

            chituPayParams.setProductId(productId);
            chituPayParams.setProductName(productName);
            chituPayParams.setProductDesc(productDesc);

            // 透传自定义参数
            chituPayParams.setExtension(System.currentTimeMillis() + "");
            // 人民币价格
            chituPayParams.setPrice(price);
            // 本次消费多少份商品
            chituPayParams.setBuyNum(buyNum);
            // coinNum 本次购买商品所需的游戏币，如100元宝
            chituPayParams.setCoinNum(coinNum);
            // 玩家当前游戏区id
            chituPayParams.setServerId(serverId);
            // 玩家当前游戏区名字
            chituPayParams.setServerName(serverName);
            // 玩家在游戏内角色ID
            chituPayParams.setRoleId(roleId);
            chituPayParams.setRoleName(roleName);
            // 玩家角色等级
            chituPayParams.setRoleLevel(roleLevel);

            chituPayParams.setRatio(ratio);
            chituPayParams.setPayNotifyUrl(payNotifyUrl);
            // VIP is sent as the string "12" here, while the role report sends it as the int 12.
            chituPayParams.setVip(vip + "");

            ChituPlatform.getInstance().chituPay(TestTwoActivity.this, chituPayParams);
        } else if (v == accountButton) {
            // The account button starts the same exit flow as the back key.
            ChituPlatform.getInstance().chituExit(this);
        } else if (v == strategyButton) {
            // 上报角色数据
            ChituUserExtraData chituUserExtraData = new ChituUserExtraData();
            chituUserExtraData.setDataType(3);
            chituUserExtraData.setRoleID(roleId);
            chituUserExtraData.setRoleName(roleName);
            // Role level is converted to text, e.g. 99 becomes "99".
            chituUserExtraData.setRoleLevel(roleLevel + "");
            // The creation time is reset to the current time on every report rather than stored
            // once.
            chituUserExtraData.setRoleCreateTime(System.currentTimeMillis());
            chituUserExtraData.setServerID(serverId);
            chituUserExtraData.setServerName(serverName);
            chituUserExtraData.setMoneyNum(moneyNum);
            chituUserExtraData.setGuildId(guildId);

            chituUserExtraData.setGuildName(guildName);
            chituUserExtraData.setGuildLevel(guildLevel);
            chituUserExtraData.setGuildLeader(guildLeader);
            chituUserExtraData.setProfessionid(professionId);

            chituUserExtraData.setGender(gender);
            chituUserExtraData.setProfessionroleid(professionRoleId);
            chituUserExtraData.setProfessionrolename(professionRoleName);

            chituUserExtraData.setPower(power);
            chituUserExtraData.setVip(vip);
            chituUserExtraData.setGuildroleid(guildRoleId);
            chituUserExtraData.setGuildrolename(guildRoleName);
            // Because the role-report button only becomes visible after a successful login, the
            // token is normally set when this runs.
            chituUserExtraData.setSid(token);
            chituUserExtraData.setExt(ext);

            ChituPlatform.getInstance().chituSubmitExtendData(TestTwoActivity.this, chituUserExtraData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes ahead of
        // super.onCreate and init; requesting it afterwards throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        init();

        // Starts login immediately on creation; the login button covers retries after a failure or
        // a logout.
        ChituPlatform.getInstance().chituLogin(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.i("onKeyDown");
        // Consuming the back key by returning true stops the default handling, so the activity
        // stays open until onExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.i("onKeyDown1");
            ChituPlatform.getInstance().chituExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each lifecycle forward calls super first and then the matching ChituPlatform hook.
        ChituPlatform.getInstance().chituOnNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChituPlatform.getInstance().chituOnPause();
        LogUtil.i("===============onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChituPlatform.getInstance().chituOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChituPlatform.getInstance().chituOnRestart();
        LogUtil.i("===============onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChituPlatform.getInstance().chituOnResume();
        LogUtil.i("===============onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChituPlatform.getInstance().chituOnStart();
        LogUtil.i("===============onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChituPlatform.getInstance().chituOnStop();
        LogUtil.i("===============onStop");
    }

    /**
     * Failure results from the HTTP callback are ignored.
     */
    @Override
    public <T> void onFailed(String s, T t) {

    }

    @Override
    public <T> void onSuccess(String s, T t) {
        // This cast throws ClassCastException if t is not a CommonBean.
        CommonBean commonBean = (CommonBean) t;

    }

}
