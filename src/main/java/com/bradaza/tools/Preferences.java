/*
 * Keeps string values in the app's default SharedPreferences and reads a stored age to decide
 * whether the COPPA rule applies. Every method shares the one preferences object created when the
 * class loads.
 */
package com.bradaza.tools;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.renroto.addams.GameApplication;

public class Preferences {

    // Preferences
    public static final String PREF_SERVER_URL = "server_url";
    // Agate pref
    public  static final String PREF_AGEGATE = "agate";
    private static final int PREF_AGEGATE_MAX_AGE = 12;

    /**
     * Built when the class first loads, so GameApplication.APP_CONTEXT must already be set by
     * then.
     */
    private static SharedPreferences    preferences	= PreferenceManager.getDefaultSharedPreferences(GameApplication.APP_CONTEXT);

    /**
     * The value is written only when the key is absent or overwrite is true, and commit writes it
     * before returning.
     */
    public static void saveInPreferences(String key, String value, boolean overwrite){
        if(!inPreferences(key) || overwrite){
            Editor editor	= preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static String getFromPreferences(String key){
        // A missing key reads as an empty string.
        return preferences.getString(key, "");
    }

    public static boolean inPreferences(String key){
        return preferences.contains(key);
    }

    public static void removeFromPreferences(String key){
        Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * The stored age must parse as an integer. "12" gives true, "13" gives false, and "abc" or a
     * missing key gives false.
     */
    public static boolean isCoppaEnabled()
    {
        if (!Preferences.inPreferences(PREF_AGEGATE))
        {
            return false;
        }
        String ageString = Preferences.getFromPreferences(PREF_AGEGATE);
        try {
            int age = Integer.valueOf(ageString);
            return age <= PREF_AGEGATE_MAX_AGE;
        }
        catch (Exception e)
        {
            // stored age is not a number
        }
        return false;
    }

}
