/*
 * Verifies under Robolectric that, with an age of 30 saved, IronSourceInterface starts the ad SDK
 * with the non-COPPA key and age restriction off, and relays rewarded-video events to the game.
 * The test acts as the SDK by calling the listener methods in order (availability, start, reward,
 * close), then checks the IronSource log lines and the game's calls.
 */
package com.renroto.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradaza.tools.Preferences;
import com.ironsource.mediationsdk.model.Placement;
import com.renroto.addams.GameTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class IronSourceInterfaceTest extends GameTest {

    /** What the ad SDK reported through IronSourceInterface's log listener. */
    static boolean sdkSaid(String message) {
        // Needs an exact match of the whole log text, so other wording or a different trailing
        // value does not count.
        return ShadowLog.getLogsForTag("IronSource").stream().anyMatch(log -> log.msg.equals(" IronSource MSG: " + message + " 1"));
    }

    @Test
    public void rewardedVideosReachTheGameOnceTheAgeIsKnown() {
        Preferences.saveInPreferences(Preferences.PREF_AGEGATE, "30", true);
        startMain();
        assertTrue(sdkSaid("init IRONSOURCE_APP_KEY_NO_COPPA"));
        assertTrue(sdkSaid("setMetaData AppLovin_AgeRestrictedUser=false"));

        assertFalse(IronSourceInterface.hasRewardedVideo());
        IronSourceInterface.playRewardedVideo();
        awaitGameHeard("triggerVideoError()");

        IronSourceInterface sdkListener = IronSourceInterface.getInstance();
        sdkListener.onRewardedVideoAvailabilityChanged(true);
        assertTrue(IronSourceInterface.hasRewardedVideo());
        sdkListener.onRewardedVideoAdStarted();
        sdkListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo", "coins", 5));
        sdkListener.onRewardedVideoAdClosed();
        assertTrue(gameHeard().containsAll(List.of("nativeOnVideoStarted()", "triggerVideoFinishEvent(coins, 5)", "nativeOnVideoClosed()")));

        sdkListener.onRewardedVideoAdRewarded(null);
        // A reward with no placement after closing must reach the game as a later
        // triggerVideoError(); comparing its last index with the close's index proves that order.
        assertTrue(gameHeard().lastIndexOf("triggerVideoError()") > gameHeard().indexOf("nativeOnVideoClosed()"));
    }
}
