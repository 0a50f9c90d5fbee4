// Stand-in for the Helpshift SDK's InstallConfig (a help-desk service, not rebuilt here).
package com.helpshift;

public class InstallConfig {
    public final boolean enableInAppNotification;

    private InstallConfig(boolean enableInAppNotification) {
        this.enableInAppNotification = enableInAppNotification;
    }

    public static class Builder {
        private boolean enableInAppNotification;

        public Builder setEnableInAppNotification(boolean enable) {
            enableInAppNotification = enable;
            return this;
        }

        public InstallConfig build() {
            return new InstallConfig(enableInAppNotification);
        }
    }
}
