/*
 * Prints the view trees that an Android start would show, without asserting anything. It prints
 * the splash built from the launcher intent, then, after 3 s of main looper time, the activity the
 * splash started, built from that same intent.
 */
package com.renroto.addams;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, the host's part only: the launcher activity, its 3 s, then
 * the activity it started. Run it with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity splash = GameTest.launch();
        print("on screen", splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("started: " + next);
        // Building from the intent the splash started keeps any extras the splash set on it, such
        // as the COPPA flag.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print("on screen", main);
    }

    private static void print(String what, Activity activity) {
        System.out.println(what + ": " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    /**
     * Walks the tree depth first, two spaces deeper per level; a view whose id is zero or less,
     * such as NO_ID (-1), prints no resource name.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "")
                + (view.isShown() ? " shown" : " hidden"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
