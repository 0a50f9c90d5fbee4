package com.renroto.addams;

/**
 * Sign-in to the games service.
 */
public class GameHelper {

    /**
     * Tells the listener how a sign-in attempt ended.
     */
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }
}
