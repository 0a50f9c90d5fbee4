// Stand-in for Unity's UnityPlayerActivity (the Unity engine, not rebuilt here): an activity with
// no player view; an intent with the extra "doQuit" quits the player, which reports
// onUnityPlayerQuitted and finishes.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("doQuit", false)) {
            onUnityPlayerQuitted();
            finish();
        }
    }

    public void onUnityPlayerUnloaded() {
    }

    public void onUnityPlayerQuitted() {
    }
}
