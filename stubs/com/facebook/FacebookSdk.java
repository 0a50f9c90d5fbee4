// Stand-in for the Facebook SDK's FacebookSdk (sign-in service, not rebuilt here):
// initialising only writes a log line.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "sdkInitialize: stand-in, no account exists here");
    }
}
