/*
 * Forwards the activity's onCreate, onPause and onResume calls to the ad mediation wrapper chosen
 * by mediation; for Ironsource each goes to the matching static method of IronSourceInterface, and
 * any other value does nothing.
 */
package com.renroto.tools;

import com.renroto.addams.MainActivity;

public class VideoInterface {

    public static void onCreate(final MainActivity parent) {
        switch (mediation) {
            case Ironsource: {
                IronSourceInterface.onCreate(parent);
                break;
            }
            default:
                break;
        }
    }

    public static void onPause() {
        switch (mediation) {
            case Ironsource: {
                IronSourceInterface.onPause();
                break;
            }
            default:
                break;
        }
    }

    public static void onResume() {
        switch (mediation) {
            case Ironsource: {
                IronSourceInterface.onResume();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fixed at compile time, so every switch takes the Ironsource branch.
     */
    public final static Mediation mediation = Mediation.Ironsource;
}
