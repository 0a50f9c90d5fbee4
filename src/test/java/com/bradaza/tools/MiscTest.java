/*
 * Tests Misc's hand-offs to other apps through the intents the main activity starts, as
 * Robolectric's ShadowActivity records them. handled(main, uri) is called before any hand-off that
 * needs an activity for that uri. Without it openUrl starts nothing, while openWebPage starts its
 * intent anyway. The share test covers which paths may be shared and how the chooser's result
 * reaches the game.
 */
package com.bradaza.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.renroto.addams.GameTest;
import com.renroto.addams.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;

public class MiscTest extends GameTest {

    @Test
    public void linksMailAndMediaScan() throws IOException {
        MainActivity main = startMain();
        ShadowActivity screen = shadowOf(main);
        // Not marked handled, yet a view of the page is started.
        Misc.openWebPage("https://example.com/news");
        assertEquals("https://example.com/news", screen.getNextStartedActivity().getDataString());

        Misc.openUrl("https://example.com/help");
        // openUrl starts nothing until its URL is handled; the same call then starts the view.
        assertNull(screen.getNextStartedActivity());
        handled(main, "https://example.com/help");
        Misc.openUrl("https://example.com/help");
        assertEquals("https://example.com/help", screen.getNextStartedActivity().getDataString());

        handled(main, "mailto:");
        // Needs "mailto:" handled. The mail is ACTION_SENDTO with the address as a one-element
        // array and the title as subject.
        Misc.composeMail("help@example.com", "Title", "Body");
        Intent mail = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] {"help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Title", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        File picture = new File(Device.getMediaStoragePath(), "shot.png");
        assertTrue(picture.createNewFile());
        Misc.scanMediaFile(picture.getPath());
        // The media scanner receives the file's absolute path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(picture.getAbsolutePath()));

        assertEquals(TimeZone.getDefault().getID(), Misc.getTimeZone());
        assertEquals("Android_GooglePlay", Misc.getTargetPlatform());
    }

    @Test
    public void playStoreFallsBackToTheWebPage() {
        MainActivity main = startMain();
        // checkActivities(true) makes starting an unresolvable intent fail. With only the web URL
        // handled, openPlayStore must end on that URL; once the market URI is handled too, it
        // starts the market URI instead.
        shadowOf(main.getApplication()).checkActivities(true);
        handled(main, "http://play.google.com/store/apps/details?id=com.renroto.addams");
        Misc.openPlayStore();
        assertEquals("http://play.google.com/store/apps/details?id=com.renroto.addams",
                shadowOf(main).getNextStartedActivity().getDataString());

        handled(main, "market://details?id=com.renroto.addams");
        Misc.openPlayStore();
        assertEquals("market://details?id=com.renroto.addams", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** Only one test shares: FileProvider keeps the first test's folders for the process. */
    @Test
    public void onlyExistingFilesInTheProviderPathsAreSharedAndTheResultReachesTheGame() throws IOException {
        MainActivity main = startMain();
        ShadowActivity screen = shadowOf(main);
        // A file that does not exist and a file in the cache folder, outside the shared paths, are
        // both refused with false, and nothing is started.
        assertFalse(Misc.shareFile(new File(Device.getStoragePath(), "missing.png").getPath()));
        File outside = new File(main.getCacheDir(), "shot.png");
        assertTrue(outside.createNewFile());
        assertFalse(Misc.shareFile(outside.getPath()));
        assertNull(screen.getNextStartedActivity());

        File picture = new File(Device.getStoragePath(), "shot.png");
        assertTrue(picture.createNewFile());
        // An existing file in storage is shared through a chooser started for result with
        // SHARING_REQUEST_CODE. The wrapped send intent carries a content URI under the files path
        // of the app's file provider.
        assertTrue(Misc.shareFile(picture.getPath()));
        ShadowActivity.IntentForResult chooser = screen.getNextStartedActivityForResult();
        assertEquals(Misc.SHARING_REQUEST_CODE, chooser.requestCode);
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.renroto.addams.fileprovider/files/shot.png", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // An OK result naming the chosen component makes the game hear true, the component's text,
        // two spaces and its package.
        screen.receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.chat", "Share")));
        assertTrue(gameHeard().contains("nativeOnSharingFileReturn(true, ComponentInfo{com.example.chat/Share}  com.example.chat)"));


        // A cancelled result with null data reports false and "Unknown".
        Misc.onActivityResult(Misc.SHARING_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertTrue(gameHeard().contains("nativeOnSharingFileReturn(false, Unknown)"));
    }
}
