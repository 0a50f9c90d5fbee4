// Stand-in for the Facebook SDK's ShareDialog (sign-in service, not rebuilt here): can always
// be shown, but showing fails with "no account" on the main looper.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {

    private volatile FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    /**
     * Ignores the manager, through which the real SDK delivers results.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        failNoAccount(callback);
    }

    public void show(SharePhotoContent content) {
        failNoAccount(callback);
    }

    /** Posts onError(FacebookException("no account")) to the registered callback on the main looper. */
    static <R> void failNoAccount(final FacebookCallback<R> current) {
        if (current == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                current.onError(new FacebookException("no account"));
            }
        });
    }
}
