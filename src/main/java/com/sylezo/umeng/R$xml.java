/*
 * Holds one int resource ID for an XML resource; the private constructor prevents instances.
 */
package com.sylezo.umeng;

public final class R$xml {
    public static final int umeng_file_paths = 0x7f16000f;

    private R$xml() {
    }
}
