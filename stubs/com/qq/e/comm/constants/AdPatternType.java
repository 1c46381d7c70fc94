// Stand-in for the Tencent GDT ad SDK: the kinds of native ad (placeholder ads are images).
package com.qq.e.comm.constants;

public final class AdPatternType {
    public static final int NATIVE_IMAGE = 1;
    public static final int NATIVE_VIDEO = 2;

    private AdPatternType() {
    }
}
