/*
 * Sends NotificationReceiver broadcasts with id, title and text extras, then reads back what the
 * notification manager holds under that id, checking the title, the text and the small icon.
 */
package com.bradaza.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renroto.addams.GameTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NotificationReceiverTest extends GameTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private Notification fire(int id, String title, String text) {
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).putExtra("id", id).putExtra("title", title).putExtra("text", text));
        // The broadcast is delivered on the main looper; idling it runs the receiver before the
        // manager is read, which gives null when nothing was posted under the id.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(notifications).getNotification(id);
    }

    @Test
    public void broadcastShowsTheNotification() {
        Notification shown = fire(7, "Lives", "Your lives are full");
        assertEquals("Lives", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your lives are full", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The small icon must be the drawable named ic_notification, looked up by name in the
        // app's package.
        assertEquals(app.getResources().getIdentifier("ic_notification", "drawable", app.getPackageName()),
                shown.getSmallIcon().getResId());
    }

    @Test
    public void emptyTitleBecomesTheAppNameAndNothingShowsWhenBothAreEmpty() {
        // An empty title is replaced with the app's name, "Game"; with both title and text empty,
        // nothing is posted.
        assertEquals("Game", fire(8, "", "Come back").extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(fire(9, "", ""));
    }
}
