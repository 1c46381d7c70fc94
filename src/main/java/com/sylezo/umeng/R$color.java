/*
 * Holds three int colour resource IDs with consecutive values; the private constructor prevents
 * instances.
 */
package com.sylezo.umeng;

public final class R$color {
    public static final int emui_color_gray_1 = 0x7f060241;
    public static final int emui_color_gray_10 = 0x7f060242;
    public static final int emui_color_gray_7 = 0x7f060243;

    private R$color() {
    }
}
