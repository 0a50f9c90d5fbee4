// Stand-in for the Facebook SDK's LoginManager (sign-in service, not rebuilt here): no account
// exists, so login fails unless a test has set a current AccessToken.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private volatile FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Replaces any callback registered before. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Answers the registered callback on the main looper: onSuccess if a current token is set
     * when the answer runs, else onError because there is no account.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                FacebookCallback<LoginResult> current = callback;
                if (current == null) {
                    return;
                }
                // The permissions asked for are ignored, so the token a test set is returned as it
                // is.
                AccessToken token = AccessToken.getCurrentAccessToken();
                if (token != null) {
                    current.onSuccess(new LoginResult(token));
                } else {
                    current.onError(new FacebookException("no account"));
                }
            }
        });
    }

    /** Clears the current token and profile; trackers are told on the calling thread. */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
