/*
 * Static wrappers for body-sensor permission checks, decrypt-only keystore specs, autofill
 * ViewStructure setup, StaticLayout options and system-service lookups. Each forwards to one
 * Android method; the service lookups return Object, so callers must cast the result.
 */
package com.bytedance.pangle.wrapper;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.ViewStructure;

public final class m_2 {
    public static int a(Context context) {
        return context.checkSelfPermission(Manifest.permission.BODY_SENSORS);
    }

    public static KeyGenParameterSpec.Builder d(String string) {
        // A key from this spec allows only decrypt operations, unlike f_2.g, which allows both
        // encrypt and decrypt.
        return new KeyGenParameterSpec.Builder(
                string,
                KeyProperties.PURPOSE_DECRYPT);
    }

    public static ViewStructure f(ViewStructure viewStructure) {
        // Index 0 has to lie within the count set by setChildCount beforehand; j_2.s sets that
        // count to 1.
        return viewStructure.asyncNewChild(0);
    }

    public static Object g(Context context) {
        // Typed as Object, so callers cast it to NotificationManager.
        return context.getSystemService(NotificationManager.class);
    }

    public static void j(StaticLayout.Builder builder, int n) {
        // The value should be one of the Layout.HYPHENATION_FREQUENCY_ constants.
        builder.setHyphenationFrequency(n);
    }

    public static void k(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void m(ViewStructure viewStructure) {
        // A count of 0 marks the node as having no children.
        viewStructure.setChildCount(0);
    }

    public static void n(ViewStructure viewStructure, int n, int n2, int n3, int n4) {
        // The arguments map to left, top, width and height; both scroll offsets are fixed at 0.
        viewStructure.setDimens(n, n2, 0, 0, n3, n4);
    }

    public static boolean p(Activity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.BODY_SENSORS);
    }

    public static Object v(Context context) {
        return context.getSystemService(ConnectivityManager.class);
    }

    public static void w(ViewStructure viewStructure) {
        viewStructure.setClassName("");
    }
}
