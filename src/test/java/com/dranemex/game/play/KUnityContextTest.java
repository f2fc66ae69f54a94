package com.dranemex.game.play;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KUnityContextTest {

    @Test
    public void startSendsInitResultToUnity() {
        Robolectric.buildActivity(KUnityContext.class).setup();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        assertTrue(ShadowLog.getLogsForTag("Unity").stream()
                .anyMatch(item -> item.msg.contains("SDK_INIT_RET~success")));
    }
}
