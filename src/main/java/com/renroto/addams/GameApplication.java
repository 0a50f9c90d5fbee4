/*
 * Sets up process-wide state when the app starts. It loads the native "game" library, starts a
 * watchdog that reports main-thread hangs to Crashlytics, hands the asset manager to native code,
 * and fills Misc with the version name, build code, bundle id and store name. Adjust is configured
 * but switched off, and a lifecycle callback forwards each activity resume and pause to it. The
 * static fields expose the application, its context and its asset manager once onCreate has run.
 * Memory-trim callbacks become device warnings or non-fatal Crashlytics logs, but only after an
 * activity has set Misc.ACTIVITY_CONTEXT.
 */
package com.renroto.addams;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bradaza.tools.BigFatInterface;
import com.bradaza.tools.Device;
import com.bradaza.tools.Misc;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.getkeepsafe.relinker.ReLinker;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.leanplum.LeanplumResources;
import com.renroto.exceptions.AnrException;

import java.io.PrintWriter;
import java.io.StringWriter;

public class GameApplication extends MultiDexApplication implements ComponentCallbacks2{

    public static Application APP_INSTANCE = null;
    public static Context APP_CONTEXT = null;
    public static AssetManager ASSET_MANAGER = null;

    private static boolean crashlyticsInitialized = false;

    private static final String adjustToken = "YOUR_ADJUST_APP_TOKEN";

    protected static final String AndroidStoreMetaKey = "com.renroto.addams.ANDROID_STORE";

    @Override
    public void onCreate() {
        super.onCreate();
        // The library must be loaded before SetAssetManager, a native method, is called further
        // down.
        ReLinker.loadLibrary(this, "game");

        APP_INSTANCE = this;

        ANRWatchDog anrWatchDog = new ANRWatchDog();
        // Hangs are reported only for the main thread, and still reported while a debugger is
        // attached. The listener turns the stack trace into text and records it as a non-fatal
        // AnrException.
        anrWatchDog.setIgnoreDebugger(true).setReportMainThreadOnly().setANRListener(new ANRWatchDog.ANRListener() {
            @Override
            public void onAppNotResponding(ANRError error) {
                StringWriter out = new StringWriter();
                error.printStackTrace(new PrintWriter(out));
                String threadDetails = out.toString();
                FirebaseCrashlytics.getInstance().recordException(new AnrException(threadDetails));
            }
        });
        anrWatchDog.start();

        ASSET_MANAGER = getAssets();
        SetAssetManager(ASSET_MANAGER);
        APP_CONTEXT = getApplicationContext();

        // Stays "0.0" if the package lookup fails.
        String vn = "0.0";
        try {
            vn = APP_CONTEXT.getPackageManager().getPackageInfo(APP_CONTEXT.getPackageName(), 0).versionName;
			// Collapse a three part version (e.g. 1.1.0) into two parts
			int pos1 = vn.indexOf(".", 0);
			int pos2 = vn.indexOf(".", pos1 + 1);
			if (pos2 >= 0 && pos2<vn.length())
			{
				// Only the digit right after the first dot is tested. A zero minor part is
				// dropped, so "1.0.5" becomes "1.5"; otherwise only the second dot is removed, so
				// "0.3.6" becomes "0.36". A two-part name such as "1.2" has no second dot and is
				// left unchanged.
				if (Integer.parseInt(vn.substring(pos1+1, pos1+2))==0)
					vn = vn.substring(0, pos1+1) + vn.substring(pos2+1, vn.length());
				else
					vn = vn.substring(0, pos2) + vn.substring(pos2+1, vn.length());
			}
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Misc.appVersion = vn;

        float v = 1.0f;
        try {
            // The integer versionCode is widened to a float, and stays 1.0 if the lookup fails.
            v = APP_CONTEXT.getPackageManager().getPackageInfo(APP_CONTEXT.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {}
        Misc.buildVersion = v;

        Misc.bundleId = APP_CONTEXT.getPackageName();

        try {
            // The store is "Amazon" if either the device maker or the installer package matches;
            // any exception falls back to "GooglePlay".
            boolean isDeviceAmazon = Build.MANUFACTURER.equalsIgnoreCase("amazon");

            String installerPackagename = APP_INSTANCE.getPackageManager().getInstallerPackageName(APP_INSTANCE.getPackageName());
            boolean isInstalledFromAmazon = (installerPackagename != null && installerPackagename.equalsIgnoreCase("com.amazon.venezia"));
            if(!isDeviceAmazon && !isInstalledFromAmazon)
                Misc.androidStore = "GooglePlay";
            else
                Misc.androidStore = "Amazon";
        } catch (Exception e) {
            Misc.androidStore = "GooglePlay";
        }

        // initialize adjust.
        Log.d("[ADJUST]", "initialize adjust");
        AdjustConfig adjustConfig = new AdjustConfig(this, adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        // Tracking is switched off before Adjust is initialised, while the lifecycle callbacks
        // below still forward resume and pause.
        Adjust.setEnabled(false);
        Adjust.onCreate(adjustConfig);
        this.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

        BigFatInterface.onCreate();
    }

    /**
     * Every call wraps the base resources in a new LeanplumResources instance.
     */
    @Override
    public Resources getResources() { return new LeanplumResources(super.getResources()); }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Trim events that arrive before any activity has set the shared context are ignored.
        if (Misc.ACTIVITY_CONTEXT == null) {
            return;
        }

        // Moderate pressure and a hidden UI both raise a device memory warning. Low memory only
        // logs, critical memory logs and notifies Device, and any other level does nothing.
        switch(level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                Device.onMemoryWarning();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                BigFatInterface.crashlyticsLogNonFatalLowMemory("Memory low");
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                BigFatInterface.crashlyticsLogNonFatalCriticallyLowMemory("Memory critically low");
                Device.onCriticalLowMemory();
        }
    }

    /**
     * Only resume and pause reach Adjust; the other callbacks are empty.
     */
    private static final class AdjustLifecycleCallbacks
            implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStarted(Activity activity) {}
        @Override
        public void onActivityStopped(Activity activity) {}
        @Override
        public void onActivityCreated(Activity activity,
                                      Bundle savedInstanceState) {}
        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle outState) {}
        @Override
        public void onActivityDestroyed(Activity activity) {}
    }

    /**
     * Implemented in the native library loaded in onCreate; its int result is not used there.
     */
    public native int SetAssetManager(AssetManager assetManager);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded.
        MultiDex.install(this);
    }
}
