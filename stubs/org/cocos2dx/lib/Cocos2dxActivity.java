// Stand-in for Cocos2d-x's Cocos2dxActivity (the engine's Java side, not rebuilt here): it shows an
// empty engine view, and runOnGLThread runs the task at once, as there is no GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    protected GLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGLSurfaceView = new GLSurfaceView(this);
        mGLSurfaceView.setFocusableInTouchMode(true);
        setContentView(mGLSurfaceView);
    }

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
