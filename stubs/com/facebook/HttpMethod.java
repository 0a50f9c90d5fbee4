// Stand-in for the Facebook SDK's HttpMethod (sign-in service, not rebuilt here):
// the only method the game's requests use.
package com.facebook;

public enum HttpMethod {
    /**
     * Unlike the SDK, POST and DELETE are absent.
     */
    GET
}
