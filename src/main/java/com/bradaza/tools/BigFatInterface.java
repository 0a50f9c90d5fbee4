package com.bradaza.tools;

import android.content.res.Resources;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.helpshift.HelpshiftInterface;
import com.leanplum.LeanplumResources;
import com.renroto.tools.FirebaseWrapper;

/**
 * One entry point for the services the app, its activities and the tools share: crash log,
 * analytics, help desk and purchase tracking.
 */
public class BigFatInterface {

    private static final String helpshiftApiKey = "YOUR_HELPSHIFT_API_KEY";
    private static final String helpshiftDomain = "YOUR_HELPSHIFT_DOMAIN";
    private static final String helpshiftAppId = "YOUR_HELPSHIFT_APP_ID";

    private static final String adjustPurchaseEventToken = "YOUR_ADJUST_PURCHASE_EVENT_TOKEN";

    // The types of the non-fatal reports
    private static final int NON_FATAL_LOW_MEMORY = 1;
    /**
     * The code shows as the method name of the report's first frame, e.g. "2" for critically low
     * memory.
     */
    private static final int NON_FATAL_CRITICALLY_LOW_MEMORY = 2;

    public static void onCreate() {
    }

    /**
     * Misc.ACTIVITY_CONTEXT must be set first: analytics is set up with it.
     */
    public static void init() {
        FirebaseWrapper.init();
    }

    public static void initHelpShift() {
        HelpshiftInterface.init(helpshiftApiKey, helpshiftDomain, helpshiftAppId);
    }

    public static void crashlyticsLog(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void crashlyticsLogException(Exception exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public static void crashlyticsLogNonFatalLowMemory(String message) {
        crashlyticsLogNonFatal(message, NON_FATAL_LOW_MEMORY);
    }

    public static void crashlyticsLogNonFatalCriticallyLowMemory(String message) {
        crashlyticsLogNonFatal(message, NON_FATAL_CRITICALLY_LOW_MEMORY);
    }

    /**
     * The current stack goes in as numbered lines, "index at method", the form NonFatalException
     * reads the method from.
     */
    private static void crashlyticsLogNonFatal(String message, int type) {
        StringBuilder stackTrace = new StringBuilder();
        // The array also holds getStackTrace and this method, so the caller's frame comes a few
        // entries in.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            // Each line reads like "3 at com.x.Foo.bar(Foo.java:12)". The method is taken from
            // after the second space, so the " at " separator must stay.
            stackTrace.append(i).append(" at ").append(elements[i]).append("\n");
        }
        FirebaseCrashlytics.getInstance().recordException(new NonFatalException(message, type, stackTrace.toString()));
    }

    public static Resources getResources(Resources resources) {
        // Each call wraps the given resources in a new LeanplumResources.
        return new LeanplumResources(resources);
    }

    public static void onStart() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onStop() {
    }

    public static void setContentView(int layoutResID) {
    }

    /**
     * Purchases are tracked only while Adjust is enabled; GameApplication starts it disabled.
     */
    public static boolean willTrackPurchases() {
        return Adjust.isEnabled();
    }

    /**
     * A purchase alone carries no price, so it is not tracked; the caller retries with the
     * product details.
     */
    public static boolean trackPurchase(Purchase purchase) {
        return false;
    }

    public static void trackPurchase(Purchase purchase, SkuDetails skuDetails) {
        AdjustEvent event = new AdjustEvent(adjustPurchaseEventToken);
        // Prices come in micros: 990000 micros is 0.99 in the given currency.
        event.setRevenue(skuDetails.getPriceAmountMicros() / 1000000.0, skuDetails.getPriceCurrencyCode());
        // Google Play's order id goes with the event.
        event.setOrderId(purchase.getOrderId());
        Adjust.trackEvent(event);
    }
}
