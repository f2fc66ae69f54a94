/*
 * Drives PlatformState directly from a plain Robolectric activity and checks what reaches the
 * channel platform, which logs each call under the ChituSDK tag as the call name, a space and the
 * call's JSON. init builds a fresh activity and PlatformState before every test and registers an
 * init listener that records init and logout events. submit wraps role fields in the type and data
 * envelope that submitExtraData takes. sent parses the logged JSON back, so tests can compare the
 * platform's fields one by one.
 */
package com.dranemex.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dranemex.game.play.KUnityContextTest.ROLE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.dranemex.game.play.KUnityContextTest;
import com.dranemex.game.sdk.KLoginResult;
import com.dranemex.game.sdk.KPayResult;
import com.dranemex.helper.Listener;
import com.dranemex.helper.utils.Logger;
import com.lorsadex.mobile.ChituPlatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules that the game activity's calls rest on, straight through PlatformState.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformStateTest {
    /**
     * This is KUnityContextTest.ORDER priced "06", so the pay test can show that the price reaches
     * the platform as "6". Other tests call replace on "06", which only matches this altered text.
     */
    private static final String ORDER = KUnityContextTest.ORDER.replace("\"price\":\"6\"", "\"price\":\"06\"");

    private final List<String> initEvents = new ArrayList<>();
    private Activity activity;
    private PlatformState platform;

    @Before
    public void init() {
        // Log mode on makes the shell's KSDK messages below error level visible to ShadowLog as
        // well.
        Logger.setLogMode(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        platform = new PlatformState();
        // Only onInitSuccess and onLogoutSuccess are recorded; the token test reads them in order.
        platform.init(activity, new Listener.InitListener() {
            public void onInitSuccess(String result) {
                initEvents.add("init");
            }

            public void onLogoutSuccess() {
                initEvents.add("logout");
            }

            public void onSwitchAccountSuccess(String result) {
            }

            public void onSwitchAccountFailed(int failCode) {
            }

            public void onInitFailed() {
            }
        });
    }

    /** The JSON that the platform stand-in logged for each call of the given name. */
    private static List<JSONObject> sent(String call) throws Exception {
        List<JSONObject> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChituSDK")) {
            // Matching the name plus a space stops a call name from matching a longer name that
            // begins with it.
            if (item.msg.startsWith(call + " ")) {
                sent.add(new JSONObject(item.msg.substring(call.length() + 1)));
            }
        }
        return sent;
    }

    private void submit(String type, String data) {
        // data must be JSON members without braces; for example, submit("EnterGame", "\"a\":1")
        // sends {"type":"EnterGame","data":{"a":1}}.
        platform.submitExtraData(activity, "{\"type\":\"" + type + "\",\"data\":{" + data + "}}");
    }

    @Test
    public void extraDataTypesMapToPlatformDataTypes() throws Exception {
        // commandLv is added because EnterGame and JoinQQGroup send nothing without it, as
        // missingFieldIsLoggedAndSendsNothing shows.
        String data = ROLE + ",\"commandLv\":\"3\"";
        for (String type : new String[] {"CreateAccount", "EnterGame", "levelup", "ChangeName", "Other"}) {
            submit(type, data);
        }

        // Five submits give four platform calls, so one of the five types is not forwarded. The
        // first three types map to 2, 3 and 4.
        List<JSONObject> sent = sent("chituSubmitExtendData");
        assertEquals(4, sent.size());
        int[] expected = {2, 3, 4, 3};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], sent.get(i).getInt("dataType"));
        }
        // Field names change on the way: serverId becomes serverID, roleId becomes roleID,
        // currentGold becomes moneyNum, vipLevel becomes vip and createTime becomes
        // roleCreateTime.
        JSONObject role = sent.get(0);
        assertEquals("1", role.getString("serverID"));
        assertEquals("5", role.getString("roleID"));
        assertEquals("10", role.getString("roleLevel"));
        assertEquals("300", role.getString("moneyNum"));
        assertEquals(2, role.getInt("vip"));
        assertEquals(1700000000L, role.getLong("roleCreateTime"));
    }

    @Test
    public void enterGameSavesTheRoleSummary() {
        submit("EnterGame", ROLE + ",\"commandLv\":\"3\"");
        // The summary is saved in openudid_prefs under userId_roleId, here 1001_5. It holds "name
        // = value" pairs joined by "|", in a fixed order that ends with commandLv.
        assertEquals("userId = 1001|roleId = 5|roleName = Hero|roleLevel = 10|serverId = 1|serverName = S1"
                        + "|vipLevel = 2|currentGold = 300|createTime = 1700000000|commandLv = 3",
                activity.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE).getString("1001_5", null));
    }

    @Test
    public void joinQQGroupStartsTheGroupIntent() {
        submit("JoinQQGroup", ROLE + ",\"commandLv\":\"3\",\"QQGroupKey\":\"abc\"");
        // The group key ends the intent's data in percent-encoded form, so &k=abc appears as
        // %26k%3Dabc.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("%26k%3Dabc"));
    }

    @Test
    public void missingFieldIsLoggedAndSendsNothing() throws Exception {
        // Both calls lack commandLv; the second shows that supplying QQGroupKey does not make up
        // for it.
        submit("EnterGame", ROLE);
        submit("JoinQQGroup", ROLE + ",\"QQGroupKey\":\"abc\"");

        // Neither the platform call, the intent nor the saved summary happens; only the failure
        // log appears under KSDK.
        assertTrue(sent("chituSubmitExtendData").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE).contains("1001_5"));
        assertTrue(ShadowLog.getLogsForTag("KSDK").stream()
                .anyMatch(item -> item.msg.startsWith("submit extra data failed")));
    }

    @Test
    public void payPassesTheOrderToThePlatform() throws Exception {
        // A null listener is accepted, and the platform's answer still shows as a toast, as the
        // next test relies on.
        platform.pay(activity, ORDER, null);

        JSONObject order = sent("chituPay").get(0);
        // The price "06" reaches the platform as "6", and orderId is sent as extension.
        assertEquals("6", order.getString("price"));
        assertEquals(1, order.getInt("buyNum"));
        assertEquals(100, order.getInt("coinNum"));
        assertEquals("A1", order.getString("extension"));
        assertEquals("gems60", order.getString("productId"));
        assertEquals("Gems", order.getString("productName"));
        assertEquals("5", order.getString("roleId"));
        assertEquals(10, order.getInt("roleLevel"));
        assertEquals("1", order.getString("serverId"));
        assertEquals("2", order.getString("vip"));
    }

    @Test
    public void payAnswersShowAsToasts() {
        platform.pay(activity, ORDER, null);
        // With no answer queued, the platform gives its default answer, which shows this toast.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // answerNextPay sets the code that the next pay answers with; codes 10 and 33 each give a
        // different toast.
        ChituPlatform.getInstance().answerNextPay(10);
        platform.pay(activity, ORDER, null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        ChituPlatform.getInstance().answerNextPay(33);
        platform.pay(activity, ORDER, null);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payWithAMissingFieldOrADecimalPriceFails() throws Exception {
        List<String> failed = new ArrayList<>();
        Listener.PayListener listener = new Listener.PayListener() {
            public void onPaySuccess(KPayResult result) {
            }

            public void onPayFailed() {
                failed.add("failed");
            }

            public void onPayCancel() {
            }
        };
        // Dropping orderId, or giving a decimal price such as "6.50", fails before the platform is
        // called: nothing is sent, "pay params failed" is logged and onPayFailed runs once for
        // each call.
        platform.pay(activity, ORDER.replace("\"orderId\":\"A1\",", ""), listener);
        platform.pay(activity, ORDER.replace("\"price\":\"06\"", "\"price\":\"6.50\""), listener);

        assertTrue(sent("chituPay").isEmpty());
        assertEquals(2, ShadowLog.getLogsForTag("KSDK").stream()
                .filter(item -> item.msg.startsWith("pay params failed")).count());
        assertEquals(List.of("failed", "failed"), failed);
    }

    @Test
    public void failedLoginReachesTheLoginListener() {
        List<String> results = new ArrayList<>();
        // failNextLogin makes the next login report failure, which reaches onloginFailed and never
        // onLoginSuccess.
        ChituPlatform.getInstance().failNextLogin();
        platform.login(activity, "{}", new Listener.LoginListener() {
            public void onLoginSuccess(KLoginResult result) {
                results.add("success");
            }

            public void onLoginCancel() {
            }

            public void onloginFailed(int failCode) {
                results.add("failed");
            }
        });
        assertEquals(List.of("failed"), results);
    }

    @Test
    public void tokenAfterEnterGameWithNoLoginListenerIsALogout() {
        // With no login call pending, the platform's first token goes to the init listener as
        // onInitSuccess.
        ChituPlatform.getInstance().chituLogin(activity);
        assertEquals(List.of("init"), initEvents);

        // After EnterGame, the two further tokens add one logout and no second init.
        submit("EnterGame", ROLE + ",\"commandLv\":\"3\"");
        ChituPlatform.getInstance().chituLogin(activity);
        ChituPlatform.getInstance().chituLogin(activity);
        assertEquals(List.of("init", "logout"), initEvents);
    }
}
