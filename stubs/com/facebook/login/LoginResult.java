// Stand-in for the Facebook SDK's LoginResult (sign-in service, not rebuilt here):
// the success answer of a login, for the token a test set.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
