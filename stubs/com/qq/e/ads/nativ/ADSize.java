// Stand-in for the Tencent GDT ad SDK: the size asked of a native express ad, in dp
// (-1 full width, -2 automatic height).
package com.qq.e.ads.nativ;

public final class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
