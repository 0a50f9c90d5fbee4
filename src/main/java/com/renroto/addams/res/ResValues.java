/*
 * Re-exposes generated R resource IDs as int constants, grouped in nested classes named after each
 * resource type, so other code can refer to resources through ResValues; each constant holds the
 * same ID as its R field.
 */
package com.renroto.addams.res;

import com.renroto.addams.R;

/**
 * A class to host constants pointing to resources.
 */
public class ResValues  {

    /**
     * Empty: no view IDs are mirrored here.
     */
    public class id
    {

    }
    public class layout
    {
        public static final int activity_splash_screen  = R.layout.activity_splash_screen;
    }
    public class drawable
    {
        public static final int btn_skip                 = R.drawable.btn_skip;
    }

    public class raw
    {
        public static final int intro               = R.raw.intro;
    }

    public class bool
    {
        /**
         * Holds the resource ID, not the flag; read the actual boolean through a Resources lookup,
         * which applies the device's resource qualifiers.
         */
        public static final int isTablet            = R.bool.isTablet;
    }

    public class string {
        public static final int app_misconfigured       = R.string.app_misconfigured;
        public static final int license_failed         = R.string.license_failed;
        public static final int unknown_error          = R.string.unknown_error;
        public static final int sign_in_failed         = R.string.sign_in_failed;
        public static final int agegate_title          = R.string.agegate_title;
        public static final int agegate_accept         = R.string.agegate_accept;
        public static final int agegate_terms_of_use   = R.string.agegate_terms_of_use;
        public static final int agegate_privacy_policy = R.string.agegate_privacy_policy;
        public static final int app_name               = R.string.app_name;
        /**
         * These two hold IDs of URL strings, not the URLs themselves; resolve them with getString.
         */
        public static final int terms_of_use_url       = R.string.terms_of_use_url;
        public static final int privacy_policy_url     = R.string.privacy_policy_url;
    }
}
