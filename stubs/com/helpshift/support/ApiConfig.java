// Stand-in for the Helpshift SDK's ApiConfig (a help-desk service, not rebuilt here).
package com.helpshift.support;

import java.util.Map;

public class ApiConfig {
    public final Map<String, Object> extras;
    public final Metadata customMetadata;

    private ApiConfig(Map<String, Object> extras, Metadata customMetadata) {
        this.extras = extras;
        this.customMetadata = customMetadata;
    }

    public static class Builder {
        private Map<String, Object> extras;
        private Metadata customMetadata;

        public Builder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        public Builder setCustomMetadata(Metadata metadata) {
            this.customMetadata = metadata;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(extras, customMetadata);
        }
    }
}
