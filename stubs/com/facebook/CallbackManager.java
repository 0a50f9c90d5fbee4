// Stand-in for the Facebook SDK's CallbackManager (sign-in service, not rebuilt here):
// nothing ever waits on an activity result here, so onActivityResult always returns false.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    private CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
