// Stand-in for the Pangle/CSJ ad SDK: what a load request asks for.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    final String codeId;
    final float expressWidth;
    final float expressHeight;

    AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
    }

    public static final class Builder {
        private String codeId;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String id) {
            codeId = id;
            return this;
        }

        /** Each load answers with one ad. */
        public Builder setAdCount(int count) {
            return this;
        }

        /** Width and height in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        /**
         * The size is ignored here; the SDK uses it as the image size for ads that are not express
         * ads.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
