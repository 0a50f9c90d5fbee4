package com.renroto.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradaza.tools.Preferences;
import com.renroto.addams.GameTest;

import org.junit.Test;

/** A class of its own: the ad SDK is set up once per process. */
public class AgeGateAdsTest extends GameTest {

    @Test
    public void noAdSdkBeforeTheAgeGateAndTheCoppaKeyForTwelve() {
        // Before an age is stored, the ad SDK is not initialised and rewarded videos do not show.
        startMain();
        assertFalse(IronSourceInterfaceTest.sdkSaid("init IRONSOURCE_APP_KEY_NO_COPPA"));
        IronSourceInterface.playRewardedVideo();
        assertFalse(IronSourceInterfaceTest.sdkSaid("showRewardedVideo"));

        Preferences.saveInPreferences(Preferences.PREF_AGEGATE, "12", true);
        // After an age of 12, ReInit uses the COPPA key and marks users as age-restricted for
        // AppLovin.
        IronSourceInterface.ReInit();
        assertTrue(IronSourceInterfaceTest.sdkSaid("init IRONSOURCE_APP_KEY_COPPA"));
        assertTrue(IronSourceInterfaceTest.sdkSaid("setMetaData AppLovin_AgeRestrictedUser=true"));
    }
}
