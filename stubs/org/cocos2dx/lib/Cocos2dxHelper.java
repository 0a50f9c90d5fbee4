// Stand-in for Cocos2d-x's Cocos2dxHelper (the engine's Java side, not rebuilt here): there is no
// audio engine, so resuming music and effects is only logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
    private static final String TAG = "Cocos2dxHelper";

    public static void resumeBackgroundMusic() {
        Log.d(TAG, "resumeBackgroundMusic");
    }

    public static void resumeAllEffects() {
        Log.d(TAG, "resumeAllEffects");
    }
}
