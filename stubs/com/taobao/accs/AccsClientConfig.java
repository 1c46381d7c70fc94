// Stand-in for the Taobao ACCS channel of Umeng push (com.taobao.accs): the channel settings.
package com.taobao.accs;

public final class AccsClientConfig {
    final String appKey;
    final String tag;

    AccsClientConfig(Builder builder) {
        appKey = builder.appKey;
        tag = builder.tag;
    }

    public static final class Builder {
        private String appKey;
        private String tag;

        public Builder setAppKey(String key) {
            appKey = key;
            return this;
        }

        /**
         * Drops the secret, which the ACCS SDK keeps in the built config.
         */
        public Builder setAppSecret(String secret) {
            return this;
        }

        public Builder setTag(String configTag) {
            tag = configTag;
            return this;
        }

        public AccsClientConfig build() {
            return new AccsClientConfig(this);
        }
    }
}
