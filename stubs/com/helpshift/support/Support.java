// Stand-in for the Helpshift SDK's Support (a help-desk service, not rebuilt here): there is no
// help desk to open, so it keeps and logs the screen asked for, its config and the breadcrumbs.
package com.helpshift.support;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Support {
    private static final String TAG = "Helpshift";
    private static final Support instance = new Support();

    public static final List<String> breadCrumbs = new ArrayList<>();
    public static String lastScreen;
    public static ApiConfig lastConfig;

    public static Support getInstance() {
        return instance;
    }

    public static void showConversation(Activity activity, ApiConfig config) {
        show("conversation", config);
    }

    public static void showFAQs(Activity activity, ApiConfig config) {
        show("FAQs", config);
    }

    private static void show(String screen, ApiConfig config) {
        lastScreen = screen;
        lastConfig = config;
        Log.d(TAG, "show " + screen + " extras " + config.extras);
    }

    public static void leaveBreadCrumb(String breadCrumb) {
        breadCrumbs.add(breadCrumb);
        Log.d(TAG, "leaveBreadCrumb " + breadCrumb);
    }

    public static void clearBreadCrumbs() {
        breadCrumbs.clear();
        Log.d(TAG, "clearBreadCrumbs");
    }
}
