// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api; not served by any registry): the init config.
package com.kwad.sdk.api;

public class SdkConfig {
    private final String appId;
    private final String appName;
    private final boolean showNotification;
    private final String nightThemeStyleAssetsFileName;
    private final boolean debug;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        showNotification = builder.showNotification;
        nightThemeStyleAssetsFileName = builder.nightThemeStyleAssetsFileName;
        debug = builder.debug;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean showNotification;
        private String nightThemeStyleAssetsFileName;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder showNotification(boolean show) {
            this.showNotification = show;
            return this;
        }

        public Builder nightThemeStyleAssetsFileName(String fileName) {
            this.nightThemeStyleAssetsFileName = fileName;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
