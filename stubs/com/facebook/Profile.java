// Stand-in for the Facebook SDK's Profile (sign-in service, not rebuilt here): no account
// exists, so the current profile stays null unless a test sets one with setCurrentProfile.
package com.facebook;

public class Profile {

    private static volatile Profile current;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    /** Sets the current profile, then tells every tracking ProfileTracker, on the calling thread. */
    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        ProfileTracker.notifyTrackers(old, profile);
    }

    public String getName() {
        return name;
    }
}
