package com.renroto.addams;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: Robolectric starts GameApplication from the manifest for each test; this
 * listens to what libgame prints ("game: ...") and runs the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * The real console, kept so that it can be restored after each test.
     */
    private PrintStream console;
    private final ByteArrayOutputStream heard = new ByteArrayOutputStream();

    @Before
    public void listenToGame() {
        console = System.out;
        // Every byte goes both to the buffer the tests read and to the console; writes are
        // synchronized so bytes from several threads do not interleave within the buffer, and
        // autoflush pushes each line out at once.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                heard.write(b);
                console.write(b);
            }
        }, true));
    }

    @After
    public void stopListening() {
        // Restores stdout so the next test wraps the real console rather than this test's wrapper.
        System.setOut(console);
    }

    /** The calls libgame heard so far, "name(args)" each. */
    protected List<String> gameHeard() {
        List<String> calls = new ArrayList<>();
        // Only lines starting with "game: " count as calls; its 6 characters are cut off, leaving
        // "name(args)".
        for (String line : heard.toString().split("\n")) {
            if (line.startsWith("game: ")) {
                calls.add(line.substring(6));
            }
        }
        return calls;
    }

    /** Runs the main looper until libgame has heard the call, for at most 15 s. */
    protected void awaitGameHeard(String call) {
        await(() -> gameHeard().contains(call), call);
    }

    protected static void await(BooleanSupplier done, String what) {
        // The deadline is wall-clock time; each round idles the main looper and sleeps 20 ms so
        // that work posted from other threads can arrive.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            // Fails with the awaited call named instead of hanging the run.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("never happened: " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches SplashScreenActivity as the launcher's intent does. */
    protected static SplashScreenActivity launch() {
        // Starts through the manifest's launcher intent, so the launcher declaration is exercised
        // too.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
    }

    /** Installs an app that handles the uri, viewing it (sending to it for mailto:). */
    protected static void handled(Activity activity, String uri) {
        // A stub handler in a made-up package, enough for intent resolution to find a match.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.handler";
        handler.activityInfo.name = "Handler";
        // mailto: uris are registered for SENDTO, all others for VIEW.
        Intent intent = new Intent(uri.startsWith("mailto") ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, Uri.parse(uri));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, handler);
    }
}
