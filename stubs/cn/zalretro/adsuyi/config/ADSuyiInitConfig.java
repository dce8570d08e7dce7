// Stand-in for the ADSuyi SDK's init config (see ADSuyiSdk): the settings AdMobile passes.
package cn.zalretro.adsuyi.config;

public class ADSuyiInitConfig {
    private final String appId;
    private final boolean debug;
    private final boolean agreePrivacyStrategy;

    private ADSuyiInitConfig(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
        agreePrivacyStrategy = builder.agreePrivacyStrategy;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * The stand-in has no sandbox server.
     */
    public boolean isSandbox() {
        return false;
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private boolean agreePrivacyStrategy;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            this.agreePrivacyStrategy = agree;
            return this;
        }

        // The device-data permissions below matter only to a real SDK collecting them.
        public Builder isCanUseOaid(boolean can) {
            return this;
        }

        public Builder isCanUseWifiState(boolean can) {
            return this;
        }

        public Builder isCanUseLocation(boolean can) {
            return this;
        }

        public Builder isCanUsePhoneState(boolean can) {
            return this;
        }

        public Builder filterThirdQuestion(boolean filter) {
            return this;
        }

        public ADSuyiInitConfig build() {
            return new ADSuyiInitConfig(this);
        }
    }
}
