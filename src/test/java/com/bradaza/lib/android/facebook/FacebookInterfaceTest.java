/*
 * Robolectric tests that drive FacebookInterface as the game does and check the native callbacks
 * recorded in the inherited gameHeard list. Before each test the main activity is started and the
 * interface initialised. GraphRequest.setReplier maps a request path and its parameters to a JSON
 * reply, and a null reply is expected to end as a failure callback. Results arrive asynchronously,
 * so the tests wait with awaitGameHeard or await instead of asserting at once.
 */
package com.bradaza.lib.android.facebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bradaza.tools.Device;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.renroto.addams.GameTest;
import com.renroto.addams.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class FacebookInterfaceTest extends GameTest {

    /**
     * Kept so the shadow of the activity can report which activities were started.
     */
    private MainActivity main;

    @Before
    public void gameWithFacebook() {
        main = startMain();
        FacebookInterface.initInterface();
    }

    @Test
    public void loginStateSharingAndThePage() {
        // With no access token set, login is expected to report FBLoginFailed and leave the user
        // logged out.
        FacebookInterface.login(new String[] {"public_profile"});
        awaitGameHeard("nativeFacebookLoginDidFinish(" + FacebookInterface.FBLoginFailed + ")");
        assertFalse(FacebookInterface.isLoggedIn());

        // A token holding two permissions makes the next login succeed. hasPermission is then
        // checked against this list: user_friends is in it and email is not.
        AccessToken.setCurrentAccessToken(new AccessToken("token", "u1", List.of("public_profile", "user_friends")));
        FacebookInterface.login(new String[] {"public_profile"});
        awaitGameHeard("nativeFacebookLoginDidFinish(" + FacebookInterface.FBLoginSuccessful + ")");
        // Setting the current profile after login is what the game hears as the profile becoming
        // available. The user id and name are read from it.
        Profile.setCurrentProfile(new Profile("u1", "Ann"));
        assertTrue(gameHeard().contains("nativeFacebookProfileDidBecomeAvailable()"));
        assertEquals("u1", FacebookInterface.getUserId());
        assertEquals("Ann", FacebookInterface.getUserName());
        assertTrue(FacebookInterface.hasPermission("user_friends"));
        assertFalse(FacebookInterface.hasPermission("email"));

        FacebookInterface.inviteFriend("https://example.com/app", "https://example.com/preview.png");
        awaitGameHeard("nativeFacebookInviteFriendsDidFinish(" + FacebookInterface.FBShareFailed + ")");
        FacebookInterface.shareLink("Title", "Text", "https://example.com/app", "https://example.com/preview.png");
        FacebookInterface.shareImage("Caption", "file:///sdcard/shot.png");
        // The filter counts exact matches, so both shares, the link and the image, must each have
        // reported FBShareFailed.
        await(() -> gameHeard().stream().filter(("nativeFacebookShareDidFinish(" + FacebookInterface.FBShareFailed + ")")::equals).count() == 2, "shares");

        // The page URL is marked handled so that openFacebookPage's started activity can be read
        // back with that URL as its data.
        handled(main, "https://example.com/page");
        FacebookInterface.openFacebookPage("42", "https://example.com/page");
        assertEquals("https://example.com/page", shadowOf(main).getNextStartedActivity().getDataString());

        FacebookInterface.logout();
        assertFalse(FacebookInterface.isLoggedIn());
        // After logout the user id reads as an empty string, not null.
        assertEquals("", FacebookInterface.getUserId());
    }

    @Test
    public void likesAreFoundNotFoundOrFailed() {
        // Path /me/likes/7 returns one item and is expected as Found; /me/likes/8 returns an empty
        // list, NotFound; any other path gets null, Failed.
        GraphRequest.setReplier((path, parameters) -> path.equals("/me/likes/7") ? "{\"data\":[{\"id\":\"7\"}]}"
                : path.equals("/me/likes/8") ? "{\"data\":[]}" : null);
        FacebookInterface.checkLikes("7");
        awaitGameHeard("nativeFacebookLikeCheckDidFinish(" + FacebookInterface.FBLikeCheckFound + ")");
        FacebookInterface.checkLikes("8");
        awaitGameHeard("nativeFacebookLikeCheckDidFinish(" + FacebookInterface.FBLikeCheckNotFound + ")");
        FacebookInterface.checkLikes("9");
        awaitGameHeard("nativeFacebookLikeCheckDidFinish(" + FacebookInterface.FBLikeCheckFailed + ")");
    }

    @Test
    public void fullFriendPagesAskForTheNextTheListIsFlatAndAnErrorIsHeardOnce() {
        String[] pages = {"{\"data\":[{\"id\":\"1\",\"name\":\"Ann\"},{\"id\":\"2\",\"name\":\"Bob\"}]}",
                "{\"data\":[{\"id\":\"3\",\"name\":\"Cy\"}]}"};
        // offset / 2 picks the page: offset 0 gives the full first page of two, so the next page
        // is asked for at offset 2, which gives the short second page of one and ends the
        // download. A third request would index past the array.
        GraphRequest.setReplier((path, parameters) -> pages[parameters.getInt("offset") / 2]);
        FacebookInterface.downloadFriends(99L, 0, 2);
        // The first argument, 99, is echoed back in the callback, which tells this download apart
        // from the one for 98 below.
        awaitGameHeard("nativeFacebookFriendListDidFinishDownloading(99, true)");
        // Two pages were fetched, yet exactly one friend-list callback is expected.
        assertEquals(1, gameHeard().stream().filter(call -> call.startsWith("nativeFacebookFriendList")).count());

        GraphRequest.setReplier((path, parameters) -> null);
        FacebookInterface.downloadFriends(98L, 0, 2);
        awaitGameHeard("nativeFacebookFriendListDidFinishDownloading(98, false)");
        // A failed request must report false exactly once for its id.
        assertEquals(1, gameHeard().stream().filter(call -> call.startsWith("nativeFacebookFriendListDidFinishDownloading(98")).count());

        List<String> friends = Arrays.asList(FacebookInterface.getFriendList());
        // The list is flat, an id followed by its name: three friends give six entries, and each
        // name sits right after its id.
        assertEquals(6, friends.size());
        for (String[] friend : new String[][] {{"1", "Ann"}, {"2", "Bob"}, {"3", "Cy"}}) {
            assertEquals(friend[1], friends.get(friends.indexOf(friend[0]) + 1));
        }
    }

    @Test
    public void profilePictureIsDownloadedScaledIntoTheGameStorageAndAnErrorIsHeardOnce() throws Exception {
        // A real 64x64 PNG is written to the cache folder, and the Graph reply points to it by
        // file URI, which URL.openStream can read.
        File picture = new File(main.getCacheDir(), "u1-large.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GraphRequest.setReplier((path, parameters) -> path.equals("/u1/picture")
                ? "{\"data\":{\"url\":\"" + Uri.fromFile(picture) + "\"}}" : null);
        FacebookInterface.downloadProfileImage("u1", 32, 16, true);
        awaitGameHeard("nativeFacebookProfilePictureDidFinishDownloading(u1, true)");
        Bitmap saved = BitmapFactory.decodeFile(new File(Device.getStoragePath(), "u1.png").getPath());
        // The saved file takes the requested 32x16 size, not the source's 64x64.
        assertArrayEquals(new int[] {32, 16}, new int[] {saved.getWidth(), saved.getHeight()});

        // /u2/picture gets a null reply, so this download must fail and be reported exactly once.
        FacebookInterface.downloadProfileImage("u2", 32, 16, true);
        awaitGameHeard("nativeFacebookProfilePictureDidFinishDownloading(u2, false)");
        assertEquals(1, gameHeard().stream().filter("nativeFacebookProfilePictureDidFinishDownloading(u2, false)"::equals).count());
    }
}
