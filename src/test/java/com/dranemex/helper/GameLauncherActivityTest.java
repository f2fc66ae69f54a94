/*
 * Checks under Robolectric that the launcher activity shows a SplashView in sensor landscape and
 * then starts KUnityContext and finishes, and that an intent from elsewhere has its extras passed
 * on. Nothing posted with a delay runs until a test advances the main looper's clock, so the
 * timing checks are exact.
 */
package com.dranemex.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.dranemex.game.play.KUnityContext;
import com.dranemex.helper.utils.SplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameLauncherActivityTest {

    /**
     * setup() runs the whole start sequence up to a visible, resumed activity, so the splash is on
     * screen and its delayed start is already posted when this returns.
     */
    private static GameLauncherActivity launch(Intent intent) {
        return Robolectric.buildActivity(GameLauncherActivity.class, intent).setup().get();
    }

    @Test
    public void splashShowsForTwoSecondsThenTheGameStarts() {
        // The intent that the package manager gives for launching the package is the one a normal
        // start from the app icon uses.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        GameLauncherActivity launcher =
                launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));

        assertTrue(shadowOf(launcher).getContentView() instanceof SplashView);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, launcher.getRequestedOrientation());
        // Advancing 1900 ms, just short of 2000, shows that the game is not started early. peek
        // leaves the started intent queued, so the check after it still finds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(launcher).peekNextStartedActivity());

        // 1900 + 100 = 2000 ms, the point by which the game activity must have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(KUnityContext.class.getName(), next.getComponent().getClassName());
        // The launch intent's action must not be carried over to the game intent.
        assertNull(next.getAction());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void anIntentFromElsewhereIsHandedOn() {
        // An unrelated action with one extra; only the extra is checked to arrive.
        GameLauncherActivity launcher = launch(new Intent("open.game").putExtra("from", "push"));
        // Two seconds at once are enough to get past the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(KUnityContext.class.getName(), next.getComponent().getClassName());
        assertEquals("push", next.getStringExtra("from"));
    }
}
