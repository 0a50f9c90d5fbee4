// Stand-in for the Helpshift SDK's Core (a help-desk service, not rebuilt here): it refuses an
// install with a blank key, domain or app id, and keeps and logs what it gets.
package com.helpshift;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.helpshift.exceptions.InstallException;
import com.helpshift.support.Support;

public class Core {
    private static final String TAG = "Helpshift";

    public static Support support;
    public static boolean installed;
    public static HelpshiftUser user;
    public static String deviceToken;

    public static void init(Support provider) {
        support = provider;
    }

    public static void install(Application application, String apiKey, String domainName, String appId,
                               InstallConfig config) throws InstallException {
        if (isBlank(apiKey) || isBlank(domainName) || isBlank(appId)) {
            throw new InstallException("api key, domain name and app id are required");
        }
        installed = true;
        Log.d(TAG, "install " + domainName + " " + appId);
    }

    public static void login(HelpshiftUser helpshiftUser) {
        user = helpshiftUser;
        Log.d(TAG, "login " + helpshiftUser);
    }

    public static void registerDeviceToken(Context context, String token) {
        deviceToken = token;
        Log.d(TAG, "registerDeviceToken " + token);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
