/*
 * Base class for the SDK plugin adapters. It provides a log switch read from a bundled asset file,
 * a device id lookup, and empty activity lifecycle hooks.
 */
package com.dranemex.helper.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dranemex.helper.common.Utils;
import com.dranemex.helper.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class BaseInterface {

    public static final String TAG = "BaseInterface";

    /**
     * Returns false only when isPrint is exactly "false". A missing file or read error (isPrint
     * set to "") returns true, as does a missing key (null), and so does "False", because equals
     * is case-sensitive.
     */
    public boolean isPrintLog(Context context) {
        String isPrint;
        try (InputStream is  = context.getAssets().open("ksdk_config.cfg")) {
            Properties pro = new Properties();
            pro.load(is);
            isPrint = pro.getProperty("isPrint");
        } catch (IOException e) {
            Logger.w("ksdk_config.cfg is not exist or not config isPrint, defult is true !");
            e.printStackTrace();
            isPrint = "";
        }
        if("false".equals(isPrint)) {
            return false;
        }else{
            return true;
        }
    }

    public final String getDeviceId(Activity activity) {
        return Utils.id(activity);
    }

    // 生命周期
    public void onStart(){}
    /**
     * The lifecycle hooks are no-ops by default, so a subclass overrides only the ones it needs.
     */
    public void onPause(){}
    public void onResume(){}
    public void onRestart(){}
    public void onNewIntent(Intent intent){}
    public void onStop(){}
    public void onDestroy(){}
    public void onActivityResult(int requestCode, int resultCode, Intent data){}
    public void onConfigurationChanged(Configuration newConfig){}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){}

}
