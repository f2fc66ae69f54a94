/*
 * Runs the app's start as a device would. It resolves the launcher activity from the manifest,
 * lets the main looper run past its splash, and takes the activity that the launcher starts next.
 * It then builds that activity and feeds it the calls from the file. All output goes to standard
 * out. The three counters make each print show only the log entries and toasts that are new since
 * the previous print.
 */
package com.dranemex.game.play;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.dranemex.helper.GameLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/**
 * Plays Unity's part: starts the app as Android does, then makes the calls that Unity's scripts
 * make, read from the file named by -Dcalls, one a line:
 * "KEY params" is SDKCall, "ret KEY params" is SDKCallWithRet, "HideSplash" is HideSplash and a
 * line starting with '#' is a comment. It prints each call, each returned value, every message
 * that Unity gets, the shell's warnings and each toast. SDK_EXIT and SDK_KILL end the process:
 * the example says so and stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    private int unitySeen;
    private int warningsSeen;
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent makes the example start where a device would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("start: " + launch.getComponent().getClassName());
        GameLauncherActivity launcher = Robolectric.buildActivity(GameLauncherActivity.class, launch).setup().get();
        // Two seconds of main-looper time let posted and delayed work run; after that, the
        // launcher has started its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("after the splash: " + next.getComponent().getClassName());
        // The game activity is built with exactly the intent that the launcher produced.
        KUnityContext game = Robolectric.buildActivity(KUnityContext.class, next).setup().get();
        printNews();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            boolean withRet = line.startsWith("ret ");
            // Splitting at the first space only keeps spaces inside the params; for example, "ret
            // host x y" gives key host and params "x y".
            String[] call = (withRet ? line.substring(4) : line).split(" ", 2);
            String key = call[0];
            String params = call.length > 1 ? call[1] : "";
            // Each line runs under ExitCatcher, so SDK_EXIT and SDK_KILL end the loop instead of
            // the JVM.
            Integer exit = ExitCatcher.run(() -> {
                // HideSplash is checked first, so a "ret HideSplash" line also calls HideSplash.
                if (key.equals("HideSplash")) {
                    System.out.println("> HideSplash()");
                    game.HideSplash();
                } else if (withRet) {
                    System.out.println("> SDKCallWithRet(" + key + ", " + params + ")");
                    System.out.println("  returns \"" + game.SDKCallWithRet(key, params) + "\"");
                } else {
                    System.out.println("> SDKCall(" + key + ", " + params + ")");
                    game.SDKCall(key, params);
                }
                // Idling inside the action lets posted work run, and lets any exit it makes be
                // caught, before anything is printed.
                shadowOf(Looper.getMainLooper()).idle();
            });
            printNews();
            // Only the latest toast's text is printed, so when one call shows several toasts, only
            // the last one appears.
            if (ShadowToast.shownToastCount() > toastsSeen) {
                toastsSeen = ShadowToast.shownToastCount();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (exit != null) {
                System.out.println("  " + key + " ended the process (System.exit(" + exit + ")): the example stops here");
                return;
            }
        }
    }

    private void printNews() {
        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
        // unitySeen carries over between calls, so each entry prints once; only UnitySendMessage
        // lines are shown.
        for (; unitySeen < unity.size(); unitySeen++) {
            if (unity.get(unitySeen).msg.startsWith("UnitySendMessage")) {
                System.out.println("  Unity gets: " + unity.get(unitySeen).msg);
            }
        }
        List<ShadowLog.LogItem> shell = ShadowLog.getLogsForTag("KSDK");
        for (; warningsSeen < shell.size(); warningsSeen++) {
            // Only warnings and errors pass; debug and info lines are skipped even when log mode
            // is on.
            if (shell.get(warningsSeen).type >= Log.WARN) {
                System.out.println("  log: " + shell.get(warningsSeen).msg);
            }
        }
    }
}
