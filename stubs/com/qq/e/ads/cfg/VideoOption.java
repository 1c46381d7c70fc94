// Stand-in for the Tencent GDT ad SDK: how video ads play (placeholder ads are images, so the
// options are accepted and not used).
package com.qq.e.ads.cfg;

public final class VideoOption {

    VideoOption() {
    }

    public static final class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
