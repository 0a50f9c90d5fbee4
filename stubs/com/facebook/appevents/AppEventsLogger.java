// Stand-in for the Facebook SDK's AppEventsLogger (sign-in service, not rebuilt here):
// activating and deactivating only write log lines.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "activateApp: stand-in, nothing is sent");
    }

    public static void deactivateApp(Application application) {
        Log.i("AppEventsLogger", "deactivateApp: stand-in, nothing is sent");
    }
}
