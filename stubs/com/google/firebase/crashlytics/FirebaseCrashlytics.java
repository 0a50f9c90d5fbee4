// Stand-in for Firebase Crashlytics (not served): it logs the messages and exceptions it gets.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.d(TAG, "log " + message);
    }

    /**
     * Logged only; Crashlytics would send it as a non-fatal report.
     */
    public void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
    }
}
