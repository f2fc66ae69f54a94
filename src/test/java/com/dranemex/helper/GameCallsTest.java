/*
 * Checks the helpers that game code calls outside the Unity entry points, using a plain
 * Robolectric activity and its telephony service.
 */
package com.dranemex.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dranemex.game.play.KUnityContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The calls that the game's other code makes.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void adIdComesFromTheAssetFile() {
        // The ad id comes from an asset in the test build, and a null activity gives an empty
        // string rather than an exception.
        assertEquals("10001", new AdHelper().getAdId(activity));
        assertEquals("", new AdHelper().getAdId(null));
    }

    @Test
    public void printLogIsOnWithoutAConfigFileAndDeviceIdIsAndroidId() {
        UnityPluginInterface plugin = new UnityPluginInterface();
        // With no config file present, log printing is on by default.
        assertTrue(plugin.isPrintLog(activity));

        // ANDROID_ID starts out unset, so the device id is empty; once ANDROID_ID is set, its
        // value is returned as it is.
        assertEquals("", plugin.getDeviceId(activity));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", plugin.getDeviceId(activity));
    }

    @Test
    public void xorTwiceGivesTheTextBack() {
        // XOR with the same key undoes itself, so a second pass restores "hello"; the first pass
        // changes every character because the key is not zero.
        String hidden = KUnityContext.encryptAndDencrypt("hello", 'k');
        assertNotEquals("hello", hidden);
        assertEquals("hello", KUnityContext.encryptAndDencrypt(hidden, 'k'));
    }

    @Test
    public void simImeiIsNullWhenItCannotBeRead() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setImei(0, "860000000000001");
        assertEquals("860000000000001", KUnityContext.getSimImei(telephony, 0));

        // Without READ_PHONE_STATE, getSimImei returns null instead of throwing.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        assertNull(KUnityContext.getSimImei(telephony, 0));
    }
}
