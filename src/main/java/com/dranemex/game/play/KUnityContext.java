/*
 * Hosts the Unity player and bridges it to KSDK in both directions. Unity drives it with string
 * keys: SDKCall runs commands without a result, and SDKCallWithRet answers lookups synchronously
 * with a string. Login, pay and other account actions go to KUser through KSDK.runOnMainThread.
 * Their outcomes come back through the KSDKListener that initSDK registers, which calls
 * sendCallback and reaches a fixed Unity GameObject. onCreate overlays a splash image that
 * HideSplash later removes, and every lifecycle callback shown is also forwarded to KSDK.
 */
package com.dranemex.game.play;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.ImageView;

import com.dranemex.game.sdk.KSDK;
import com.dranemex.game.sdk.KUser;
import com.dranemex.helper.utils.Helper;
import com.dranemex.helper.utils.KGameUtils;
import com.dranemex.helper.utils.KMacUtils;
import com.dranemex.helper.utils.Logger;
import com.smarx.notchlib.NotchScreenManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

import org.OpenUDID.OpenUDID_manager;

public class KUnityContext extends UnityPlayerActivity {
  private static char EncryptKEY = '0';
  /**
   * Fixed configuration strings that SDKCallWithRet returns unchanged for keys such as host, port,
   * versionurl, file_list_name and the background names.
   */
  private static String Host = "https://login.studio.example";
  private static String VersionUrl = "https://update.studio.example/data/version8.php";
  private static String Port = "7777";
  private static String noticeUrl = "https://notice.studio.example/notice_";
  private static String app_ver_str = "2.2.301";
  private static String FileListName = "612ebff9aec7cbfdc078158edb5a6228";
  private static String LoginBgName = "login_bg";
  private static String LoginLogoName = "login_logo";
  private static String LoadingBgName = "loading_bg";
  private static String LaunchBgName = "launch_bg";

  static final String TAG = "com.u3d.plugins";
  /**
   * The Unity scene needs a GameObject with exactly this name, with a method named by
   * CALLBACK_GAMEOBJECT_FUNC, or callbacks are dropped.
   */
  public static final String CALLBACK_GAMEOBJECT_NAME = "SDK_CALLBACK";
  public static final String CALLBACK_GAMEOBJECT_FUNC = "SDKCallMessage";
  /**
   * Static, so it is shared across instances. onCreate overwrites it with the most recently
   * created activity.
   */
  private static Context context;
  /**
   * Returned for the imei1 and imei2 keys. They start empty, and SDKCallWithRet resets a null back
   * to "".
   */
  private static String DEVICE_ID_IMEI_1 = "";
  private static String DEVICE_ID_IMEI_2 = "";
  private static int REQUEST_READ_PHONE_STATE = 1;
  private static PowerManager.WakeLock wakeLock;
  
  /**
   * Splash overlay on top of the Unity view. It stays null when the splash_bg drawable is missing
   * or after HideSplash runs.
   */
  private ImageView bgView = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must run first, because InitBgView attaches its view to the inherited mUnityPlayer.
    super.onCreate(savedInstanceState);
    context = this;
    NotchScreenManager.getInstance().setDisplayInNotch(this);
    InitBgView();
    // initialize OpenUDID
    OpenUDID_manager.sync(this);
    if (OpenUDID_manager.isInitialized()) {
      Logger.d("open udid init success");
    } else {
      Logger.e("open udid init failed");
    }

    // Bugly is skipped when the package name contains "mi"
    if(!getPackageName().contains("mi")){
      CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }

    Logger.e("activity is init");

    // Registers the listener and starts the SDK. Unity can trigger this again through the SDK_INIT
    // key, which installs a fresh listener.
    initSDK();
  }
  /**
   * XORs each byte of the platform-default encoding with the low byte of key, so applying it twice
   * with the same key restores the bytes. For example, key '0' is 0x30, and 'A' (0x41) becomes
   * 0x71 ('q') and then back to 'A'.
   */
  public static String encryptAndDencrypt(String origin, char key) {
    byte[] originBytes = origin.getBytes();
    for (int i = 0; i < originBytes.length; i++) {
      originBytes[i] ^= key;
    }
    return new String(originBytes);
  }

  public void InitBgView() {
    String name = "splash_bg";
    int resID = getResources().getIdentifier(name, "drawable", getPackageName());
    // getIdentifier returns 0 when this package has no drawable named splash_bg. In that case no
    // overlay is added, bgView stays null, and HideSplash has nothing to remove.
    if (resID == 0) {
      Log.e(TAG, "can not load the splash image :  " + name);
      return;
    }

    bgView = new ImageView(this);
    bgView.setBackgroundResource(resID);
    mUnityPlayer.addView(bgView);
  }

  public void HideSplash() {

    Log.d(TAG, "HideSplash");
    // Posted to the main looper because view changes must happen on the UI thread, and HideSplash
    // may be called from any thread.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "HideSplash run");
            if (bgView != null) {
                mUnityPlayer.removeView(bgView);
            }
            // Clearing the reference makes repeated HideSplash calls do nothing.
            bgView = null;
        }
    });
  }

  /**
   * Calls getImei(int) on the runtime class by reflection, so it compiles without a direct
   * reference. slotId selects the SIM slot. Any exception, including a missing method, is
   * swallowed, and a null result is returned.
   */
  public static String getSimImei(TelephonyManager telephonyManager, int slotId) {
    String imei = null;
    try {
      Class<?> clsTelephony = Class.forName(telephonyManager.getClass().getName());
      Method getImeiMethod = clsTelephony.getMethod("getImei", int.class);
      //获取 IMEI 码
      Object result = getImeiMethod.invoke(telephonyManager, slotId);
      if (result != null) {
        imei = (String) result;
      }
    } catch (Exception e) {
    }

    return imei;
  }

  public void SDKCall(String key, String params) {
    Logger.d("SDKCall : " + key + "   data = " + params);
    // Keys are matched exactly and case-sensitively. An unmatched key only logs a warning and does
    // nothing.
    if (key.equals("SDK_INIT")) {
      this.initSDK();
    } else if (key.equals("SDK_LOGIN")) {
      this.login(params);
    } else if (key.equals("SDK_SWITCH_LOGIN")) {
      this.switchLogin();
    } else if (key.equals("SDK_SHOW_ACCOUNT_CENTER")) {
      this.showAccountCenter();
    } else if (key.equals("SDK_LOGOUT")) {
      this.logout();
    } else if (key.equals("SDK_SUBMIT_EXTRA_DATA")) {
      this.submitExtraData(params);
    } else if (key.equals("SDK_EXIT")) {
      this.exit();
    } else if (key.equals("SDK_RESTART")) {
      this.restart();
    } else if (key.equals("SDK_POST_GIFT_CODE")) {
    } else if (key.equals("SDK_PAY")) {
      this.pay(params);
    } else if (key.equals("SDK_KILL")) {
      this.finish();
      // After finish() is requested, the process is terminated at once, so later lifecycle
      // callbacks may not run.
      System.exit(0);
    } else if (key.equals("onEnterGameCompleted")) {
      this.onEnterGameCompleted();
    } else if (key.equals("InitBugly")) {
      CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    } else {
      Logger.w("unknown unity message : " + key + "  params : " + params);
    }
  }
  /**
   * Keys here match case-insensitively, so "HOST" and "host" both return Host. A key that matches
   * no branch logs an error and returns "". Callers therefore get a non-null string from every
   * branch shown.
   */
  public String SDKCallWithRet(String key, String params) {
    String ret = "";
    Logger.d("SDKCallWithRet : " + key + "   data = " + params);
    if (key.equalsIgnoreCase("mac")) {
      ret = KMacUtils.getMac();
    } else if (key.equalsIgnoreCase("udid")) {
      ret = OpenUDID_manager.getOpenUDID();
      ret = ret == null ? "" : ret;
    } else if (key.equalsIgnoreCase("channel_id")) {
      ret = Helper.getMeteDataByKey(this, "ksdk.channel_id");
    } else if (key.equalsIgnoreCase("channel_name")) {
      ret = Helper.getMeteDataByKey(this, "ksdk.channel_name");
    } else if (key.equalsIgnoreCase("notice_url")) {
      ret = noticeUrl;
    } else if (key.equalsIgnoreCase("package_id")) {
      ret = Helper.getMeteDataByKey(this, "ksdk.package_id");
    } else if (key.equalsIgnoreCase("imei1")) {
      if (DEVICE_ID_IMEI_1 == null) {
          DEVICE_ID_IMEI_1 = "";
      }
      ret = DEVICE_ID_IMEI_1;
    } else if (key.equalsIgnoreCase("imei2")) {
        if (DEVICE_ID_IMEI_2 == null) {
            DEVICE_ID_IMEI_2 = "";
        }
        ret = DEVICE_ID_IMEI_2;
    } else if (key.equalsIgnoreCase("versionCode")) {
      ret = KGameUtils.getInstance(this).getGameBuild();
    }else if (key.equalsIgnoreCase("versionName")) {
      ret = KGameUtils.getInstance(this).getGameVersion();
    }else if (key.equalsIgnoreCase("appName")) {
      ret = KGameUtils.getInstance(this).gameName();
    }else if (key.equalsIgnoreCase("packageName")) {
      ret = KGameUtils.getInstance(this).getGameBundle();
    }else if (key.equalsIgnoreCase("app_ver_str")) {
      ret = app_ver_str;
    }else if (key.equalsIgnoreCase("WRITE_EXTERNAL_STORAGE")) {
    }
    else if (key.equalsIgnoreCase("host")) {
        ret = Host;
    }
    else if (key.equalsIgnoreCase("port")) {
        ret = Port;
    }else if (key.equalsIgnoreCase("versionurl")) {
      ret = VersionUrl;
    }else if (key.equalsIgnoreCase("file_list_name")) {
      ret = FileListName;
    }else if (key.equalsIgnoreCase("launch_bg")) {
      ret = LaunchBgName;
    }else if (key.equalsIgnoreCase("login_bg")) {
      ret = LoginBgName;
    }else if (key.equalsIgnoreCase("login_logo")) {
      ret = LoginLogoName;
    }else if (key.equalsIgnoreCase("loading_bg")) {
      ret = LoadingBgName;
    }else if (key.equalsIgnoreCase("isuselocalconf")) {
      // Always reports "false" to Unity.
      ret = "false";
    }
    else {
      Logger.e("can not handle the SDKCallWithRet key : " + key);
    }

    return ret;
  }

  public void initSDK() {
    // The listener is installed before init so that the init result from onInitResult reaches
    // Unity.
    KSDK.getInstance().setSDKListener(new KSDKListener(this));
    KSDK.getInstance().init(this);
    Logger.setLogMode(true);
  }

  public void sendCallback(String callbackName, String params) {
    // The message is the callback name, a "~" separator, then the params. For example, onLogout
    // sends "SDK_LOGOUT_RET~{}", and null params give "SDK_INIT_RET~".
    UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, CALLBACK_GAMEOBJECT_FUNC, callbackName + "~" + (params == null ? "" : params));
  }

  public void login(final String params) {
    // The KUser call is handed to KSDK.runOnMainThread instead of running on the caller's thread.
    // params is final so the Runnable can capture it. Every account wrapper below follows the same
    // pattern.
    KSDK.getInstance().runOnMainThread(new Runnable() {
      @Override
      public void run() {
        KUser.getInstance().login(params);
      }
    });
  }
  public void switchLogin() {
    KSDK.getInstance().runOnMainThread(new Runnable() {
      @Override
      public void run() {
        KUser.getInstance().switchLogin();
      }
    });
  }
  public void showAccountCenter() {
    KSDK.getInstance().runOnMainThread(new Runnable() {
      @Override
      public void run() {
        KUser.getInstance().showAccountCenter();
      }
    });
  }
  public void submitExtraData(final String params) {
    KSDK.getInstance().runOnMainThread(new Runnable() {
      @Override
      public void run() {
        KUser.getInstance().submitExtraData(params);
      }
    });
  }
  public void logout() {
    KSDK.getInstance().runOnMainThread(new Runnable() {
      @Override
      public void run() {
        KUser.getInstance().logout();
      }
    });
  }

  public void exit() {
    KSDK.getInstance().runOnMainThread(new Runnable() {
      @Override
      public void run() {
        KUser.getInstance().exit();
      }
    });
  }

  public void restart() {
    Log.d("Unity", "========restart");
    // Builds a PendingIntent for this package's launcher intent so the app can be reopened after
    // this process dies.
    PendingIntent intent = PendingIntent.getActivity(this, 0, this.getPackageManager().getLaunchIntentForPackage(this.getPackageName()), 0);
    AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
    // Schedules the launch 1000 ms ahead on the wall clock. The alarm must be set before the kill,
    // because the system holds it and fires it after the process is gone, relaunching the app
    // about one second later.
    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, intent);
    finish();
    // Ends the process outright after finish, so the restart depends entirely on the alarm set
    // above.
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  public void pay(final String params) {
    KSDK.getInstance().runOnMainThread(new Runnable() {
      @Override
      public void run() {
        KUser.getInstance().pay(params);
      }
    });
  }

  public void onEnterGameCompleted() {
    KSDK.getInstance().runOnMainThread(new Runnable() {
      @Override
      public void run() {
        Log.d("Unity", "========onEnterGameCompleted");
        KUser.getInstance().onEnterGameCompleted();
      }
    });
  }

  /**
   * Passes an arbitrary key and param straight to KUser.commonCall on the main-thread queue,
   * without interpreting either.
   */
  public void commonCall(final String key, final String param) {
    KSDK.getInstance().runOnMainThread(new Runnable() {
      @Override
      public void run() {
        KUser.getInstance().commonCall(key, param);
      }
    });
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // KSDK is notified before the base class for results, start, pause, resume, new intents, stop,
    // destroy and restart.
    KSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onStart() {
    KSDK.getInstance().onStart();
    super.onStart();
  }

  @Override
  public void onPause() {
    KSDK.getInstance().onPause();
    super.onPause();
  }

  @Override
  public void onResume() {
    KSDK.getInstance().onResume();
    super.onResume();
  }

  @Override
  public void onNewIntent(Intent intent) {
    KSDK.getInstance().onNewIntent(intent);
    super.onNewIntent(intent);
  }

  @Override
  public void onStop() {
    KSDK.getInstance().onStop();
    super.onStop();
  }

  @Override
  public void onDestroy() {
    KSDK.getInstance().onDestroy();
    super.onDestroy();
  }

  @Override
  public void onRestart() {
    KSDK.getInstance().onRestart();
    super.onRestart();
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    // Unlike the other lifecycle forwards, the base class runs first here and for permission
    // results, and KSDK is notified after it.
    super.onConfigurationChanged(configuration);
    KSDK.getInstance().onConfigurationChanged(configuration);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    KSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
