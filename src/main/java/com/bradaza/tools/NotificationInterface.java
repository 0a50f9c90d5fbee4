package com.bradaza.tools;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Looks after the notifications NotificationReceiver shows.
 */
public class NotificationInterface {

    /**
     * Null until init runs. flushAllPendingNotifications needs init first.
     */
    private static Activity activity = null;

    public static void init(Activity activity) {
        NotificationInterface.activity = activity;
    }

    /**
     * Clears the notifications shown while the game was away; called on resume.
     */
    public static void flushAllPendingNotifications() {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has shown, not just some of them.
        notificationManager.cancelAll();
    }
}
