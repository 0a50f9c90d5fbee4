// Stand-in for the Facebook SDK's AppInviteDialog (sign-in service, not rebuilt here): can always
// be shown, but showing fails with "no account" on the main looper.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

    public static class Result {
    }

    private volatile FacebookCallback<Result> callback;

    public AppInviteDialog(Activity activity) {
    }

    public static boolean canShow() {
        return true;
    }

    /**
     * Ignores the manager, through which the real SDK delivers results.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    /** Posts onError(FacebookException("no account")) to the registered callback on the main looper. */
    public void show(AppInviteContent content) {
        ShareDialog.failNoAccount(callback);
    }
}
