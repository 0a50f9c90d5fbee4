// Stand-in for the error of a Graph request (sign-in service, not rebuilt here):
// only says why there is no reply.
package com.facebook;

public class FacebookRequestError {

    private final String message;

    FacebookRequestError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
