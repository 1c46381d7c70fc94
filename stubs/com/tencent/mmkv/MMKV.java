/*
 * Stand-in for MMKV (com.tencent.mmkv, native code upstream), written from this app's calls: it
 * keeps its root directory and lets the app start; the app stores nothing in it.
 */
package com.tencent.mmkv;

import java.io.File;

public final class MMKV {
    private static String rootDir;

    private MMKV() {
    }

    /** Makes the root directory and returns it. */
    public static String initialize(String rootDir) {
        // Loads no native library, unlike MMKV, which does here.
        new File(rootDir).mkdirs();
        MMKV.rootDir = rootDir;
        return rootDir;
    }
}
