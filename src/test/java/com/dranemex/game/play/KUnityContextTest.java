/*
 * Starts KUnityContext through Robolectric and calls its SDKCall, SDKCallWithRet and HideSplash
 * entry points with the strings Unity's scripts send. Results are read back from logs: messages to
 * Unity appear under the Unity tag, platform calls under ChituSDK and shell messages under KSDK.
 * setup runs onCreate, which already sends one SDK_INIT_RET, so most tests read Unity's answer as
 * the second entry. ROLE and ORDER are shared with PlatformStateTest.
 */
package com.dranemex.game.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.dranemex.helper.GameLauncherActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.OpenUDID.OpenUDID_manager;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The game activity's calls, made as Unity's scripts make them.
 */
@RunWith(RobolectricTestRunner.class)
public class KUnityContextTest {
    /**
     * These are role fields without enclosing braces, so callers can append more fields, such as
     * commandLv, before wrapping them.
     */
    public static final String ROLE = "\"userId\":1001,\"roleId\":5,\"roleName\":\"Hero\",\"roleLevel\":10,\"serverId\":1,"
            + "\"serverName\":\"S1\",\"vipLevel\":2,\"currentGold\":300,\"createTime\":1700000000";
    /**
     * A pay order built on ROLE, with a whole-number price string; sdkProductId reaches the
     * platform as productId.
     */
    public static final String ORDER = "{" + ROLE + ",\"orderId\":\"A1\",\"productName\":\"Gems\",\"productDesc\":\"60 gems\","
            + "\"productType\":1,\"price\":\"6\",\"sdkProductId\":\"gems60\"}";

    private ActivityController<KUnityContext> controller;
    private KUnityContext game;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(KUnityContext.class).setup();
        game = controller.get();
    }

    private void call(String key, String params) {
        game.SDKCall(key, params);
        // SDKCall may post work to the main thread, so the looper is idled to run that work before
        // the test reads any results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What Unity has received, as "NAME~params". */
    static List<String> unity() {
        // Each message is logged as this prefix, then NAME~params, then a closing parenthesis that
        // the substring drops; for example, "...SDKCallMessage, SDK_INIT_RET~success)" gives
        // "SDK_INIT_RET~success".
        String prefix = "UnitySendMessage(SDK_CALLBACK, SDKCallMessage, ";
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(prefix))
                .map(msg -> msg.substring(prefix.length(), msg.length() - 1))
                .collect(Collectors.toList());
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startInitsThePlatformAndSdkInitDoesItAgain() {
        assertEquals(List.of("SDK_INIT_RET~success"), unity());
        // The single child is the splash overlay that onCreate adds; HideSplash removes it.
        assertEquals(1, game.mUnityPlayer.getChildCount());
        assertTrue(OpenUDID_manager.isInitialized());
        assertNotNull(CrashReport.getContext());

        // A repeated SDK_INIT is not ignored, and Unity gets a second success.
        call("SDK_INIT", "");
        assertEquals(List.of("SDK_INIT_RET~success", "SDK_INIT_RET~success"), unity());
    }

    @Test
    public void loginGivesThePlatformUserAndToken() throws Exception {
        call("SDK_LOGIN", "{}");

        // Index 1 is read because index 0 is the init answer from onCreate.
        String last = unity().get(1);
        assertTrue(last.startsWith("SDK_LOGIN_RET~"));
        JSONObject result = new JSONObject(last.substring("SDK_LOGIN_RET~".length()));
        assertTrue(result.getString("userId").startsWith("guest_"));
        assertEquals(32, result.getString("token").length());
        // The platform's guest login comes back with realnameAuth false and age 0.
        assertFalse(result.getBoolean("realnameAuth"));
        assertEquals(0, result.getInt("age"));
    }

    @Test
    public void logoutAndSwitchLoginTellUnity() {
        call("SDK_LOGOUT", "{}");
        call("SDK_SWITCH_LOGIN", "{}");
        // Switching the account answers Unity in the same way as logging out.
        assertEquals(List.of("SDK_INIT_RET~success", "SDK_LOGOUT_RET~{}", "SDK_LOGOUT_RET~{}"), unity());
    }

    @Test
    public void enterGameReachesThePlatformAndSavesTheRole() throws Exception {
        call("SDK_SUBMIT_EXTRA_DATA", "{\"type\":\"EnterGame\",\"data\":{" + ROLE + ",\"commandLv\":\"3\"}}");

        String sent = logs("ChituSDK").stream().filter(msg -> msg.startsWith("chituSubmitExtendData"))
                .findFirst().get();
        // The JSON starts at the first brace after the call name, and EnterGame maps to data type
        // 3.
        assertEquals(3, new JSONObject(sent.substring(sent.indexOf('{'))).getInt("dataType"));
        String saved = game.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE).getString("1001_5", null);
        // Only the start of the summary is checked here; PlatformStateTest checks the whole text.
        assertTrue(saved.startsWith("userId = 1001|roleId = 5|roleName = Hero|"));
    }

    @Test
    public void payShowsThePlatformsAnswer() {
        call("SDK_PAY", ORDER);
        // No answer is queued, so the platform's default answer decides the toast.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitTellsUnityThenEndsTheProcess() {
        // ExitCatcher turns the exit into a return value, and status 0 means System.exit(0) was
        // reached.
        Integer status = ExitCatcher.run(() -> call("SDK_EXIT", "{}"));

        assertEquals(Integer.valueOf(0), status);
        // Nothing runs after System.exit, so the Unity message, finish and process kill all happen
        // before it.
        assertEquals("SDK_EXIT_RET~{}", unity().get(1));
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void restartSetsTheRelaunchAlarmAndKillsTheProcess() {
        // The time is taken before the call so the alarm's trigger time has a lower bound of at
        // least one second later.
        long before = System.currentTimeMillis();
        call("SDK_RESTART", "");

        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // An RTC alarm fires by wall-clock time and does not wake the device.
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 1000);
        // The alarm's PendingIntent relaunches the app through GameLauncherActivity.
        Intent relaunch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(GameLauncherActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void killFinishesAndEndsTheProcess() {
        assertEquals(Integer.valueOf(0), ExitCatcher.run(() -> call("SDK_KILL", "")));
        assertTrue(game.isFinishing());
    }

    @Test
    public void initBuglyStartsCrashReporting() {
        call("InitBugly", "");
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    @Test
    public void sdkCallWithRetMatchesKeysIgnoringCase() {
        // Keys match regardless of case: VERSIONCODE, versionname and Channel_Id each find their
        // entries.
        assertEquals("59", game.SDKCallWithRet("VERSIONCODE", ""));
        assertEquals("2.2.301", game.SDKCallWithRet("versionname", ""));
        assertEquals("Game", game.SDKCallWithRet("AppName", ""));
        assertEquals("com.evsalio.cthy", game.SDKCallWithRet("packagename", ""));
        assertEquals("1001", game.SDKCallWithRet("Channel_Id", ""));
        assertEquals("chitu", game.SDKCallWithRet("channel_name", ""));
        assertEquals("2001", game.SDKCallWithRet("PACKAGE_ID", ""));
        assertEquals(OpenUDID_manager.getOpenUDID(), game.SDKCallWithRet("UDID", ""));
        // With no IMEI available, imei1 gives an empty string rather than null.
        assertEquals("", game.SDKCallWithRet("imei1", ""));
        assertEquals("false", game.SDKCallWithRet("IsUseLocalConf", ""));
        for (String url : new String[] {"host", "versionUrl", "notice_url"}) {
            assertTrue(game.SDKCallWithRet(url, "").startsWith("https://"));
        }
        // The MAC is either empty or six or more colon-separated, lower-case hex pairs, which
        // matches KMacUtils' output.
        assertTrue(game.SDKCallWithRet("mac", "").matches("([0-9a-f]{2}(:[0-9a-f]{2}){5,})?"));
    }

    @Test
    public void unknownKeysAreLogged() {
        // An unknown key returns an empty string and is logged rather than thrown.
        assertEquals("", game.SDKCallWithRet("no_such_key", ""));
        call("NO_SUCH_CALL", "{}");

        List<String> shell = logs("KSDK");
        assertTrue(shell.contains("can not handle the SDKCallWithRet key : no_such_key"));
        // This message has two spaces before "params".
        assertTrue(shell.contains("unknown unity message : NO_SUCH_CALL  params : {}"));
    }

    @Test
    public void hideSplashRemovesTheOverlayOnce() {
        game.HideSplash();
        // The removal is checked only after the main looper has run pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, game.mUnityPlayer.getChildCount());

        // A second call finds no overlay and changes nothing.
        game.HideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, game.mUnityPlayer.getChildCount());
    }

    @Test
    public void lifecycleReachesThePlatform() {
        // setup applies these system UI visibility flags to the decor view.
        assertEquals(5894, game.getWindow().getDecorView().getSystemUiVisibility());
        // Each lifecycle callback runs once, and the platform logs each one as chituOn plus the
        // callback name.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        game.onActivityResult(1, 2, null);
        game.onConfigurationChanged(new Configuration());
        game.onRequestPermissionsResult(1, new String[0], new int[0]);
        // A second pause and stop are needed before destroy, because the controller was resumed
        // again.
        controller.pause().stop().destroy();

        String seen = String.join(",", logs("ChituSDK"));
        for (String name : new String[] {"Start", "Resume", "Pause", "Stop", "Restart", "NewIntent",
                "ActivityResult", "ConfigurationChanged", "RequestPermissionsResult", "Destroy"}) {
            assertTrue(name, seen.contains("chituOn" + name));
        }
    }
}
