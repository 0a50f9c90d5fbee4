// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here): it reports what it is
// told through the log listener, never has an ad, and answers a show with the show-failed callback.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static final int ERROR_NO_ADS_TO_SHOW = 509;

    private static LogListener logListener;
    private static RewardedVideoListener rewardedVideoListener;

    private static void log(String message) {
        if (logListener != null) {
            logListener.onLog(IronSourceLogger.IronSourceTag.API, message, 1);
        }
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void init(Activity activity, String appKey) {
        log("init " + appKey);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * Drops the listener, so no interstitial callback ever fires here, unlike the real SDK, which
     * registers it.
     */
    public static void setInterstitialListener(InterstitialListener listener) {
        log("setInterstitialListener");
    }

    public static void setMetaData(String key, String value) {
        log("setMetaData " + key + "=" + value);
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return false;
    }

    /**
     * Never plays an ad in this stub: each call posts show-failed with code 509 to the main
     * looper, if a listener is set.
     */
    public static void showRewardedVideo() {
        log("showRewardedVideo");
        final RewardedVideoListener listener = rewardedVideoListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onRewardedVideoAdShowFailed(new IronSourceError(ERROR_NO_ADS_TO_SHOW, "No ads to show")));
        }
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }
}
