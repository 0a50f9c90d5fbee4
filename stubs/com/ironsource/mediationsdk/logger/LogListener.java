// Stand-in for the ironSource SDK's LogListener (an ad service, not rebuilt here).
package com.ironsource.mediationsdk.logger;

public interface LogListener {
    void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel);
}
