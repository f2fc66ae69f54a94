/*
 * Shows a splash screen, then starts the next activity and finishes. Helper.loadSplasView fills
 * the splash view and returns an orientation. When it returns -1000, the splash is skipped and the
 * switch happens at once; any other value is applied and the splash stays up for 2000 ms. If a
 * string resource named by Define.cmccEnterName exists, its value names the activity to start;
 * otherwise the one named by Define.gameClassName does.
 */
package com.dranemex.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.dranemex.helper.utils.Define;
import com.dranemex.helper.utils.Helper;
import com.dranemex.helper.utils.SplashView;
import com.smarx.notchlib.NotchScreenManager;

public class GameLauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SplashView splashView = new SplashView(this);
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        int orientation = Helper.loadSplasView(this, splashView);
        if (orientation == -1000) {
            if (getResId() == 0) {
                switch2NextView();
            } else {
                switchCMCCView();
            }
        } else {
            setRequestedOrientation(orientation);
            setContentView(splashView);
            // The no-argument Handler uses this thread's looper, so the switch runs on the UI
            // thread 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getResId() == 0) {
                        switch2NextView();
                    } else {
                        switchCMCCView();
                    }
                }
            }, 2000);
        }
    }

    private void switch2NextView() {
        // getString throws if this resource is absent, because getIdentifier then returns 0.
        int id = getResources().getIdentifier(new String(Define.gameClassName), "string", getPackageName());
        String keyString = getString(id);
        Intent intent = getIntent();
        // An intent whose string form shows the MAIN action is replaced by a blank one. Any other
        // starting intent is reused, carrying its action, data and extras to the target.
        if(intent.toString().contains("act=android.intent.action.MAIN"))
            intent = new Intent();
        intent.setClassName(getPackageName(), keyString);
        startActivity(intent);
        // Finishing removes this screen from the back stack.
        finish();
    }

    private void switchCMCCView() {
        int id = getResources().getIdentifier(new String(Define.cmccEnterName), "string", getPackageName());
        String keyString = getString(id);
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), keyString);
        startActivity(intent);
        finish();
    }

    private int getResId() {
        return getResources().getIdentifier(new String(Define.cmccEnterName), "string", getPackageName());
    }
}
