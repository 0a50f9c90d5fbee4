/*
 * Checks the facts Device reads from Robolectric's default device and the current locale, where
 * the storage folders are, the copy of a bundled file into a folder path that does not exist yet,
 * and the internet check that reports its result to the game.
 */
package com.bradaza.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.renroto.addams.GameApplication;
import com.renroto.addams.GameTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

public class DeviceTest extends GameTest {

    @Test
    public void deviceFactsComeFromTheSystem() {
        startMain();
        // Language and country follow the default locale at call time: fr-CA gives "fr" and "CA".
        Locale.setDefault(Locale.CANADA_FRENCH);
        assertEquals("fr", Device.getLanguage());
        assertEquals("CA", Device.getCountryCode());
        assertEquals(GameApplication.APP_CONTEXT.getExternalFilesDir(null).getPath(), Device.getStoragePath());
        assertTrue(new File(Device.getMediaStoragePath()).isDirectory());
        assertEquals(160, Device.getScreenDensity());
        // The expected height in inches is 470 divided by the density of 160, about 2.94, with
        // 0.01 allowed either way.
        assertEquals(470f / 160f, Device.getScreenPhysicalHeight(), 0.01f);
        assertFalse(Device.deviceIsTablet());
        assertFalse(Device.deviceIsLowEnd());
        ShadowBuild.setModel("Pixel Test");
        assertEquals("Pixel Test", Device.getDeviceModel());
        assertEquals(Build.VERSION.RELEASE, Device.getOperatingSystemVersion());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletFollowsTheSmallestWidth() {
        assertTrue(Device.deviceIsTablet());
    }

    @Test
    public void bundleFileIsCopiedIntoANewSubfolder() throws Exception {
        // Both levels of new/sub are expected to be created, and the bundled levels/level1.txt is
        // expected to hold "level 1" and a newline.
        Device.saveFileFromBundleAndRename("levels/level1.txt", "saved.txt", "new/sub");
        File copy = new File(Device.getStoragePath(), "new/sub/saved.txt");
        assertEquals("level 1\n", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
    }

    @Test
    public void internetAccessIsReportedWhileTheGameRuns() {
        startMain();
        Device.checkInternetAccess("https://example.com");
        awaitGameHeard("nativeOnInternetAccess(true)");

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same check must report false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Device.checkInternetAccess("https://example.com");
        awaitGameHeard("nativeOnInternetAccess(false)");
    }
}
