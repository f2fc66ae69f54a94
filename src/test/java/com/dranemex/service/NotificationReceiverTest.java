/*
 * Sends an explicit broadcast to NotificationReceiver and checks the notification it posts. The id
 * comes from REQUEST_CODE, the title from TITLE and the text from MESSAGE. It also checks the
 * "default" channel, the launcher icon, and that a tap opens GameLauncherActivity.
 */
package com.dranemex.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dranemex.helper.GameLauncherActivity;
import com.xczcps.cthy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void broadcastPostsTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent names the receiver class, so no action or intent filter is needed to reach
        // it.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class)
                .putExtra("TITLE", "Energy").putExtra("MESSAGE", "Full again").putExtra("REQUEST_CODE", 7));
        // The broadcast is delivered on the main looper, so nothing is posted until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // REQUEST_CODE 7 must become the notification id. With any other id this lookup gives null
        // and the asserts below fail with a NullPointerException.
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Energy", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Full again", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("default", notification.getChannelId());
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        // getSavedIntent returns the intent the PendingIntent was built from, which lets the test
        // check where a tap leads.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GameLauncherActivity.class.getName(), open.getComponent().getClassName());
    }
}
