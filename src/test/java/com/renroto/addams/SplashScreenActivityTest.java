/*
 * Checks the launcher splash: its view shows at once, nothing starts for 2.9 s, and at 3 s it
 * starts the main activity with the COPPA-shown extra false and finishes itself.
 */
package com.renroto.addams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;

public class SplashScreenActivityTest extends GameTest {

    @Test
    public void splashShowsThenTheGameStarts() {
        SplashScreenActivity splash = launch();
        assertTrue(((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).isShown());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        // The default of true makes this check fail if the extra is missing, so the extra must be
        // present and false.
        assertFalse(game.getBooleanExtra(SplashScreenActivity.INTENT_EXTRA_COPPA_SHOWN, true));
        assertTrue(splash.isFinishing());
    }
}
