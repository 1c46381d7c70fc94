/*
 * Stand-in for the P2P streaming client (com.p2p.P2PClass, native code upstream), written from
 * this app's calls: it keeps its cache directory and lets the app start; it streams nothing.
 */
package com.p2p;

import java.io.File;

public class P2PClass {
    private final String cacheDir;

    public P2PClass(String cacheDir) {
        this.cacheDir = cacheDir;
        new File(cacheDir).mkdirs();
    }
}
