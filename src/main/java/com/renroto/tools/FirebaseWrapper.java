package com.renroto.tools;

import com.bradaza.tools.Misc;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Wrapper around the Firebase objects that exposes the minimum feature set we need to be able to interact with them.
 */
public class FirebaseWrapper
{
    //----------------
    // STATIC METHODS
    //----------------

    public static void init()
    {
        // Misc.ACTIVITY_CONTEXT must already be set, or getInstance receives whatever value it
        // holds at this point.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Misc.ACTIVITY_CONTEXT);
        // 30000 ms, i.e. a session is only counted after 30 seconds of activity.
        mFirebaseAnalytics.setMinimumSessionDuration(SESSION_DURATION);
    }

    //----------------
    // STATIC VARIABLES
    //----------------

    public static final long SESSION_DURATION = 30000;
    /**
     * Stays null until init() runs; nothing here guards against use before that.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
}
