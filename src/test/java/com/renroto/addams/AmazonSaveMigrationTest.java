/*
 * Follows the splash screen through the save migration that runs when the installer is the Amazon
 * store. With a save file on external storage, the splash asks for the read permission with
 * request code 1. Once the permission is granted, it stores the player id from the file, marks the
 * migration done, moves the file aside and starts the main activity. Without a save, or with the
 * permission denied, the game still starts and no migration keys are written.
 */
package com.renroto.addams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.bradaza.tools.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The Amazon store's save migration; a class of its own, as the splash remembers in the process
 * that it skipped the migration once.
 */
public class AmazonSaveMigrationTest extends GameTest {

    private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
    private final File save = new File(Environment.getExternalStorageDirectory(), ".peanuts_migration_save");

    /**
     * Advances the main looper past the splash's three-second delay and returns whatever the
     * splash started next, either the permission request or the main activity.
     */
    private static Intent afterSplash(SplashScreenActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Records the Amazon installer and reruns the application's start so that the store is
     * detected, then clears the migration keys so no earlier state can mark the migration done or
     * skip it.
     */
    private void amazonStore() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.amazon.venezia");
        app.onCreate();
        for (String key : new String[] {"_migration_done", "_migration_first_time", "pogid"}) {
            Preferences.removeFromPreferences(key);
        }
    }

    @Test
    public void amazonSaveIsMigratedAfterThePermission() throws IOException {
        amazonStore();
        // The save's directory may not exist yet in the sandboxed external storage, so it is
        // created before writing.
        save.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(save)) {
            // "player-4711" XOR "RENROTO"
            out.write("\")/+*&bfr\u007fc".getBytes(StandardCharsets.UTF_8));
        }
        SplashScreenActivity splash = launch();
        // With a save present, the splash starts the system permission request first instead of
        // the game.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, afterSplash(splash).getAction());
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);

        // The grant happens before the result callback, so a later permission check agrees with
        // the granted result passed in.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});

        assertEquals("player-4711", Preferences.getFromPreferences("pogid"));
        assertEquals("yes", Preferences.getFromPreferences("_migration_done"));
        assertFalse(save.exists());
        // The migration leaves the save under the name .data_tmp in the same directory.
        assertTrue(new File(save.getParentFile(), ".data_tmp").exists());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void amazonGameStartsWithoutASaveOrWithThePermissionRefused() {
        amazonStore();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashScreenActivity splash = launch();
        assertEquals(MainActivity.class.getName(), afterSplash(splash).getComponent().getClassName());
        assertFalse(Preferences.inPreferences("pogid"));
        assertFalse(Preferences.inPreferences("_migration_done"));

        // Clearing the first-time flag lets the second launch in the same process go through the
        // permission path again.
        Preferences.removeFromPreferences("_migration_first_time");
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        splash = launch();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, afterSplash(splash).getAction());
        splash.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
