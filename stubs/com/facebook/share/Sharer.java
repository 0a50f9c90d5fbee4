// Stand-in for the Facebook SDK's Sharer (sign-in service, not rebuilt here):
// holds the success type of a share, which never happens here.
package com.facebook.share;

public interface Sharer {

    class Result {
    }
}
