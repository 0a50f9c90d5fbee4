package com.renroto.tools;

import android.util.Log;

import com.bradaza.tools.Misc;
import com.bradaza.tools.Preferences;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.renroto.addams.MainActivity;

/**
 * Class that acts as a wrapper to communicate between native code and the IronSource ads SDK.
 */
public class IronSourceInterface implements RewardedVideoListener, InterstitialListener
{
    /**
     * Log tag shared by the SDK log listener and every callback trace.
     */
    private static final String TAG = "IronSource";
    /**
     * Empty means no placement has been rewarded yet, which disables the cap check in
     * hasRewardedVideo.
     */
    private static String lastPlacementName = "";

    private MainActivity _parent;
    private boolean _hasRewardedVideo;
    /**
     * Static gate for every static entry point; false until init() runs, so calls before consent
     * are no-ops.
     */
    private static boolean ironSourceEnable = false;

    /**
     * Assigned in the constructor as well as onCreate, so it is set before init() registers this
     * object as listener.
     */
    private static IronSourceInterface _instance;

    private IronSourceInterface(final MainActivity parent)
    {
        _instance = this;
        _parent = parent;
        _hasRewardedVideo = false;

        // Trace ironsource messages
        IronSource.setLogListener(new LogListener() {
            @Override
            public void onLog(IronSourceLogger.IronSourceTag ironSourceTag, String message, int logLevel) {
                Log.d(TAG, " IronSource MSG: " + message + " " + logLevel);
            }
        });

        // The SDK only starts here if the age gate pref is already in Preferences; otherwise ReInit
        // must be called later.
        if (Preferences.inPreferences(Preferences.PREF_AGEGATE))
        {
            this.init();
        }
    }

    public void init()
    {
        // The key name follows the COPPA preference read at init time; changing that preference
        // needs ReInit to take effect.
        String ironsourceAppKey = Preferences.isCoppaEnabled() ?
                "IRONSOURCE_APP_KEY_COPPA" :
                "IRONSOURCE_APP_KEY_NO_COPPA";
        IronSource.init(_parent, ironsourceAppKey);

        // Set before the listeners are registered, so the static helpers treat the SDK as live
        // from here on.
        ironSourceEnable = true;

        // Set listener(s)
        IronSource.setRewardedVideoListener(this);

        // Set interstitial listener
        IronSource.setInterstitialListener(this);


        // Ironsource COPPA settings
        if (Preferences.isCoppaEnabled())
        {
            // Passes the same COPPA decision on to the AppLovin network through SDK metadata.
            IronSource.setMetaData("AppLovin_AgeRestrictedUser","true") ;

        }
        else
        {

            IronSource.setMetaData("AppLovin_AgeRestrictedUser","false") ;
        }
    }

    /**
     * Does nothing before onCreate has created the instance.
     */
    public static void ReInit()
    {
        if(_instance != null)
        {
            _instance.init();
        }
    }

    public static void onCreate(final MainActivity parent)
    {
        // Only the first call builds the instance; later calls with another activity are ignored
        // and keep the first parent.
        if (_instance == null)
        {
            _instance = new IronSourceInterface(parent);
        }
    }

    public static IronSourceInterface getInstance()
    {
        return _instance;
    }

    public static boolean hasRewardedVideo()
    {
        if(ironSourceEnable)
        {
            // Follows the last availability callback; false until the SDK reports a video.
            if (!_instance._hasRewardedVideo)
            {
                return false;
            }
            // Only check the placement cap if the lastPlacementName is known.
            return lastPlacementName.isEmpty() ||
                    !IronSource.isRewardedVideoPlacementCapped(lastPlacementName);
        }

        return false;
    }

    public static void playRewardedVideo()
    {
        if(ironSourceEnable) {
            // Shown without a placement name; the outcome comes back through the listener
            // callbacks.
            IronSource.showRewardedVideo();
        }
    }

    public static void onPause() {
        if (ironSourceEnable) {
            // Uses the parent captured at creation, not the current activity.
            IronSource.onPause(_instance._parent);
        }
    }

    public static void onResume() {
        if (ironSourceEnable) {
            IronSource.onResume(_instance._parent);
        }
    }

    public void setVideoAvailability(final boolean hasVideo)
    {
        _hasRewardedVideo = hasVideo;
    }

    /**
     * Native code must run on the GL thread, so the error is posted there instead of running on
     * the SDK callback thread.
     */
    public void onVideoError()
    {
        ((MainActivity) Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable()
        {
            public void run() {
                triggerVideoError();
            }
        });
    }

    public void onVideoStarted()
    {
        nativeOnVideoStarted();
    }

    public void onVideoClosed()
    {
        nativeOnVideoClosed();
    }

    public void onRewardVideoRewarded(final Placement placement) {
        if (placement != null) {
            // Saved so later availability checks can ask whether this placement is capped.
            lastPlacementName = placement.getPlacementName();
            final String rewardType = placement.getRewardName();
            final int rewardQty = placement.getRewardAmount();
            ((MainActivity) Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable() {
                public void run() {
                    triggerVideoFinishEvent(rewardType, rewardQty);
                }
            });
        }
        else
        {
            // A reward without a placement is reported as a video error, so native code is never
            // left waiting.
            onVideoError();
        }
    }

    // The reward is delivered from onRewardVideoRewarded instead.
    public void onVideoFinished()
    {
    }

    // JNI API
    public static native void triggerVideoError();
    public static native void nativeOnVideoStarted();
    public static native void nativeOnVideoClosed();
    public static native void triggerVideoFinishEvent(String _rewardName, int _rewardAmount);

    /*************************************************************
     ****************** Rewarded Video Listener ****************
     *************************************************************/

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed");
        // Unlike the error and reward paths, close and start go to native code directly on the
        // callback thread.
        getInstance().onVideoClosed();
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdClicked");
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        Log.d(TAG, "onRewardedVideoAdShowFailed " + ironSourceError);
        getInstance().onVideoError();
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.d(TAG, "onRewardedVideoAvailabilityChanged " + available);
        // The only place the availability flag changes.
        getInstance().setVideoAvailability(available);
    }

    @Override
    public void onRewardedVideoAdStarted() {
        Log.d(TAG, "onRewardedVideoAdStarted");
        getInstance().onVideoStarted();
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Log.d(TAG, "onRewardedVideoAdEnded");
        getInstance().onVideoFinished();
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdRewarded " + placement);
        getInstance().onRewardVideoRewarded(placement);
    }

    /*************************************************************
     ****************** Interstitial Listener ****************
     *************************************************************/

    /**
     * Invoked when Interstitial Ad is ready to be shown after load function was called.
     */
    @Override
    public void onInterstitialAdReady() {

    }

    /**
     * invoked when there is no Interstitial Ad available after calling load function.
     */
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

    }

    /**
     * Invoked when the Interstitial Ad Unit is opened.
     */
    @Override
    public void onInterstitialAdOpened() {

    }

    /**
     * Invoked when the ad is closed and the user is about to return to the application.
     */
    @Override
    public void onInterstitialAdClosed() {

    }

    /**
     * Invoked when the ad failed to show.
     */
    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

    }

    /**
     * Invoked when end user clicked on the interstitial ad.
     */
    @Override
    public void onInterstitialAdClicked() {

    }

    /**
     * Invoked when the ad was opened and shown successfully.
     */
    @Override
    public void onInterstitialAdShowSucceeded() {

    }
}
