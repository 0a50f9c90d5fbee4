// Stand-in for the ironSource SDK's IronSourceLogger (an ad service, not rebuilt here): the tags of
// its log messages.
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {
    /**
     * Only two of the real SDK's tags.
     */
    public enum IronSourceTag { API, CALLBACK }
}
