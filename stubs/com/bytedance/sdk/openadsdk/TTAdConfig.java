// Stand-in for the Pangle/CSJ ad SDK: the settings handed to TTAdSdk.init.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    final String appId;
    final String appName;

    TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
    }

    public static final class Builder {
        private String appId;
        private String appName;

        public Builder appId(String id) {
            appId = id;
            return this;
        }

        public Builder appName(String name) {
            appName = name;
            return this;
        }

        /**
         * Debug, useMediation, supportMultiProcess and directDownloadNetworkType are dropped here,
         * though the SDK applies them at init.
         */
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder useMediation(boolean use) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
