// Stand-in for Cocos2d-x's Cocos2dxHandler (the engine's Java side, not rebuilt here): holds the
// activity the engine works with.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHandler {
    public static Activity ACTIVITY_CONTEXT;
}
