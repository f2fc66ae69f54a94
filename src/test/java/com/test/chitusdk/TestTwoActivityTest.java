/*
 * Drives TestTwoActivity under Robolectric and judges it by its views and by the lines logged
 * under the tag "ChituSDK". It checks which buttons show after start and that READ_PHONE_STATE is
 * requested and the result forwarded. It also checks that pay and strategy reach ChituPlatform,
 * and that the account button, the back button and the back key all exit and finish. ChituPlatform
 * is a static singleton that answers pay with 11 unless answerNextPay was called, and none of
 * these tests call it.
 */
package com.test.chitusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.view.KeyEvent;
import android.view.View;

import com.xczcps.cthy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TestTwoActivityTest {
    /**
     * Built fresh by open() before every test, so no test sees another's clicks or finish.
     */
    private TestTwoActivity demo;

    @Before
    public void open() {
        // Robolectric's package manager does not know the platform's own permissions.
        PermissionInfo phoneState = new PermissionInfo();
        phoneState.name = Manifest.permission.READ_PHONE_STATE;
        phoneState.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(phoneState);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestTwoActivity.class);
        // setup() runs create through resume, so the permission request and the button visibility
        // set during start are in place before any test body runs.
        demo = Robolectric.buildActivity(TestTwoActivity.class, intent).setup().get();
    }

    private View button(int id) {
        return demo.findViewById(id);
    }

    private static boolean logged(String start) {
        // Matches by prefix because the logged messages go on with JSON or a number after the part
        // the tests check.
        return ShadowLog.getLogsForTag("ChituSDK").stream().anyMatch(item -> item.msg.startsWith(start));
    }

    @Test
    public void openingLogsInAndAsksForPermissions() {
        assertEquals(View.GONE, button(R.id.controller_play).getVisibility());
        assertEquals(View.VISIBLE, button(R.id.btn_restart_download).getVisibility());
        assertEquals(View.VISIBLE, button(R.id.chitu_ic_user_center_account).getVisibility());
        assertEquals(View.VISIBLE, button(R.id.chitu_ic_strategy).getVisibility());
        // getLastRequestedPermission gives the latest requestPermissions call. READ_PHONE_STATE
        // only has to be among the permissions asked for.
        assertTrue(Arrays.asList(shadowOf(demo).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));

        // The code and arrays are arbitrary; the test only checks that the result reaches
        // chituOnRequestPermissionsResult, which logs it.
        demo.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(logged("chituOnRequestPermissionsResult"));
    }

    @Test
    public void payAndStrategyGoThroughThePlatform() {
        button(R.id.btn_restart_download).performClick();
        // ChituPlatform logs the order as Gson JSON of a ChituPayParams, which begins with a
        // brace.
        assertTrue(logged("chituPay {"));
        // 11 is ChituPlatform's pay answer when none was set with answerNextPay, so the answer
        // must have come back through the callback and been logged.
        assertTrue(logged("====================onPayResult = 11"));

        button(R.id.chitu_ic_strategy).performClick();
        // dataType is the first field declared in ChituUserExtraData, so the JSON starts with it.
        // A value of 3 is what the strategy button must report.
        assertTrue(logged("chituSubmitExtendData {\"dataType\":3"));
    }

    @Test
    public void accountExitsAndCloses() {
        button(R.id.chitu_ic_user_center_account).performClick();
        // ChituPlatform.chituExit calls onExit at once, so finishing must already be underway when
        // performClick returns.
        assertTrue(demo.isFinishing());
    }

    @Test
    public void backButtonExitsAndCloses() {
        demo.onBackPressed();
        assertTrue(demo.isFinishing());
    }

    @Test
    public void backKeyExitsAndCloses() {
        // onKeyDown must return true, consuming the back key as well as finishing.
        assertTrue(demo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(demo.isFinishing());
    }
}
