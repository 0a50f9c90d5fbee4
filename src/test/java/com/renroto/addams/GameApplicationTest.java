/*
 * Checks what the application's start leaves in static state: the asset manager handed to the
 * native game, the version, the build number, the bundle id and the store name, with Adjust
 * disabled. It also covers shortening the version name and detecting the Amazon store by installer
 * or device maker. It checks that memory warnings are forwarded to the game and that the install
 * referrer receiver is registered.
 */
package com.renroto.addams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.adjust.sdk.Adjust;
import com.bradaza.tools.Misc;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

public class GameApplicationTest extends GameTest {

    private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startSetsUpTheGame() {
        app.onCreate();
        assertTrue(gameHeard().get(0).startsWith("SetAssetManager(android.content.res.AssetManager@"));
        assertEquals(app.getAssets(), GameApplication.ASSET_MANAGER);
        assertEquals("0.36", Misc.appVersion);
        assertEquals(169f, Misc.buildVersion, 0f);
        assertEquals("com.renroto.addams", Misc.bundleId);
        assertEquals("GooglePlay", Misc.androidStore);
        assertFalse(Adjust.isEnabled());
    }

    @Test
    public void versionNameDropsAZeroMiddlePart() {
        // Editing the package manager's mutable package info changes the versionName that the next
        // onCreate reads.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1.0.5";
        app.onCreate();
        // "1.0.5" loses its zero middle part to become "1.5", while "2.1" has no zero part and
        // stays as it is.
        assertEquals("1.5", Misc.appVersion);
        info.versionName = "2.1";
        app.onCreate();
        assertEquals("2.1", Misc.appVersion);
    }

    @Test
    public void storeIsAmazonByInstallerOrMaker() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.amazon.venezia");
        app.onCreate();
        assertEquals("Amazon", Misc.androidStore);
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // Even with the Play Store installer back in place, a device made by Amazon alone yields
        // the Amazon store.
        ShadowBuild.setManufacturer("Amazon");
        app.onCreate();
        assertEquals("Amazon", Misc.androidStore);
    }

    @Test
    public void memoryLevelsReachTheGameOnceItRuns() {
        // With no activity context, even the critical level must not reach native code.
        Misc.ACTIVITY_CONTEXT = null;
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertFalse(gameHeard().contains("nativeOnLowMemory()"));

        startMain();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // While running, a low level is only sent as a non-fatal crash report and does not reach
        // the game. The critical level also calls nativeOnLowMemory, and each level adds one
        // report.
        assertFalse(gameHeard().contains("nativeOnLowMemory()"));
        assertEquals(1, nonFatalReports());
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertTrue(gameHeard().contains("nativeOnLowMemory()"));
        assertEquals(2, nonFatalReports());
    }

    /**
     * Counts throwables logged under the crash reporter's tag whose class is named
     * NonFatalException, matched by simple name.
     */
    private static long nonFatalReports() {
        return ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .filter(item -> item.throwable != null && item.throwable.getClass().getSimpleName().equals("NonFatalException"))
                .count();
    }

    @Test
    public void installReferrerReceiverIsRegisteredAndIgnoresTheBroadcast() {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(referrer, 0);
        assertEquals(CustomInstallReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // The receiver must accept a referrer broadcast without calling into the game.
        new CustomInstallReceiver().onReceive(app, referrer.putExtra("referrer", "utm_source=test"));
        assertTrue(gameHeard().isEmpty());
    }
}
