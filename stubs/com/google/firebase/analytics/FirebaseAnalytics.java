// Stand-in for Firebase Analytics (not served): it logs the settings it gets.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            Log.d(TAG, "getInstance " + context);
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Only logs the value in this stub; the real Firebase Analytics applies it to session
     * tracking.
     */
    public void setMinimumSessionDuration(long milliseconds) {
        Log.d(TAG, "setMinimumSessionDuration " + milliseconds);
    }
}
