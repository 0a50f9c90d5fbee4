/*
 * Bridges static calls to the Helpshift SDK, and every method reads the shared
 * Misc.ACTIVITY_CONTEXT. init installs Core, with Support as its provider, on that activity's
 * application. The conversation and FAQ methods wrap the caller's extras and custom metadata maps
 * in an ApiConfig and open the screen on that activity. The other methods pass breadcrumbs, user
 * login and the push token straight through.
 */
package com.helpshift;

import com.bradaza.tools.Misc;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.helpshift.exceptions.InstallException;
import com.helpshift.support.ApiConfig;
import com.helpshift.support.Metadata;
import com.helpshift.support.Support;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HelpshiftInterface {
    public static void init(final String api_key, final String domain_name, final String app_id) {
        InstallConfig config = new InstallConfig.Builder()
                .setEnableInAppNotification(true)
                .build();
        // Support is registered with Core before install is called.
        Core.init(Support.getInstance());
        try {
            Core.install(Misc.ACTIVITY_CONTEXT.getApplication(), api_key, domain_name, app_id, config);
        } catch (InstallException e) {
            // An install failure goes to Crashlytics and is not rethrown, so the caller is never
            // told that init failed.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void showConversation(HashMap extras, HashMap custom_metadata) {
        Metadata metadata = new Metadata(custom_metadata);
        Map<String, Object> extrasMap = new HashMap<>();
        Iterator<Map.Entry<String, String>> iterator = extras.entrySet().iterator();

        // Extras arrive as "YES"/other strings and are passed on as booleans
        while (iterator.hasNext()) {
            Map.Entry<String, String> pair = iterator.next();
            String key = pair.getKey();
            String value = pair.getValue();
            Boolean bool_value = false;
            // The match is exact and case-sensitive: "YES" gives true, while "yes" or "NO" give
            // false.
            if (value.compareTo("YES") == 0)
                bool_value = true;
            extrasMap.put(key, bool_value);
        }

        ApiConfig config = new ApiConfig.Builder()
                .setExtras(extrasMap)
                .setCustomMetadata(metadata).build();

        Support.showConversation(Misc.ACTIVITY_CONTEXT, config);
    }

    public static void showFAQs(HashMap extras, HashMap custom_metadata) {
        Metadata metadata = new Metadata(custom_metadata);

        // Unlike showConversation, the extras are passed on as given, with no string-to-boolean
        // conversion.
        ApiConfig config = new ApiConfig.Builder()
                .setExtras(extras)
                .setCustomMetadata(metadata).build();

        Support.showFAQs(Misc.ACTIVITY_CONTEXT, config);

    }

    public static void leaveBreadCrumb(String breadCrumb) {
        Support.leaveBreadCrumb(breadCrumb);
    }

    public static void clearBreadCrumbs() {
        Support.clearBreadCrumbs();
    }

    public static void login(String identifier, String name, String email) {
        // The identifier and email go to the builder's constructor, and the name is added
        // afterwards.
        Core.login(new HelpshiftUser.Builder(identifier, email)
                .setName(name)
                .build());
    }

    public static void registerDeviceToken(String newToken) {
        Core.registerDeviceToken(Misc.ACTIVITY_CONTEXT, newToken);
    }
}
