/*
 * Looks up a package's uid with no extra flags, and supplies a CompletableFuture that is already
 * complete with a null result.
 */
package com.bytedance.pangle.wrapper;

import android.content.pm.PackageManager;

import java.util.concurrent.CompletableFuture;

public final class o_2 {
    public static int a(PackageManager packageManager, String string) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when no installed package has that name.
        return packageManager.getPackageUid(string, 0);
    }

    public static CompletableFuture c() {
        return CompletableFuture.completedFuture(null);
    }
}
