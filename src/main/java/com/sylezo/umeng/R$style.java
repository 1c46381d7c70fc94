/*
 * Holds one int style resource ID; the private constructor prevents instances.
 */
package com.sylezo.umeng;

public final class R$style {
    public static final int Base_Translucent = 0x7f1400e9;

    private R$style() {
    }
}
