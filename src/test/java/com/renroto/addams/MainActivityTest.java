/*
 * Starts the main activity under Robolectric and checks its screen and side effects. The GL engine
 * view is first in the content and the intro video view is shown. The activity becomes the shared
 * context, and analytics, the help desk, billing and ads are set up. It also covers GL-thread
 * tasks, clearing notifications on resume, and the intro video's play, finish and hide sequence.
 */
package com.renroto.addams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bradaza.tools.IABInterface;
import com.bradaza.tools.Misc;
import com.helpshift.Core;
import com.renroto.tools.IronSourceInterface;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MainActivityTest extends GameTest {

    @Test
    public void gameScreenShowsTheEngineAndSetsUpServices() {
        MainActivity main = startMain();
        View engine = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(engine instanceof GLSurfaceView && engine.isShown());
        assertTrue(main.findViewById(R.id.introVideo).isShown());
        assertEquals(main, Misc.ACTIVITY_CONTEXT);
        // The class loader is the first thing handed to native code, before any other game call.
        assertTrue(gameHeard().get(0).startsWith("sendAppClassLoaderToC("));
        assertFalse(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
        assertTrue(Core.installed);
        assertTrue(IABInterface.isInAppInterfaceReady());
        assertNotNull(IronSourceInterface.getInstance());
    }

    @Test
    public void glTasksQueueWhilePausedAndRunInOrderOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        StringBuilder ran = new StringBuilder();
        // A task given while resumed has already run when the call returns.
        main.runOnGLThread(() -> ran.append("a"));
        assertEquals("a", ran.toString());

        // While paused, tasks are held; on resume they run in the order given, "b" before "c",
        // giving "abc".
        controller.pause();
        main.runOnGLThread(() -> ran.append("b"));
        main.runOnGLThread(() -> ran.append("c"));
        assertEquals("a", ran.toString());
        controller.resume();
        assertEquals("abc", ran.toString());
    }

    @Test
    public void notificationsAreFlushedOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager notifications = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        controller.pause();
        // A notification posted while paused is gone after resume.
        notifications.notify(3, new Notification.Builder(controller.get(), "game").build());
        controller.resume();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void introVideoAskedBeforeItsSurfacePlaysWhenAskedAgainThenHides() {
        MainActivity main = startMain();
        // Every media source reports a 1000 ms duration, so the 3 s idle below runs the video to
        // its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // This first request arrives before the texture surface exists. The video is expected to
        // play after the second request, then hide both video views and tell the game it finished.
        Misc.playVideo("intro");
        main.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 480);
        Misc.playVideo("intro");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, main.findViewById(R.id.introVideo).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.videoLayout).getVisibility());
        assertTrue(gameHeard().contains("nativeOnVideoFinished()"));
    }
}
