/*
 * Thin static wrappers over Android runtime-permission, keystore and text-layout calls. Each
 * forwards its arguments to one platform method and returns that method's result unchanged, so
 * callers get PERMISSION_GRANTED or PERMISSION_DENIED, builders or booleans exactly as the
 * platform gives them.
 */
package com.bytedance.pangle.wrapper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.StaticLayout;


public final class f_2 {
    public static int A(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
    }

    public static int a(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Starts a key spec for the given keystore alias whose key may both encrypt and decrypt;
     * callers set the key size and other options on the returned builder.
     */
    public static KeyGenParameterSpec.Builder g(String string) {
        return new KeyGenParameterSpec.Builder(
                string,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

    /**
     * Request code 1 is fixed, so the answer arrives in onRequestPermissionsResult with
     * requestCode 1; t below sends the same request.
     */
    public static void l(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }

    public static void o(StaticLayout.Builder builder, boolean z) {
        builder.setIncludePad(z);
    }

    public static void t(Activity permissionActivity, String[] permissions) {
        permissionActivity.requestPermissions(permissions, 1);
    }

    /**
     * True only when the user has denied READ_PHONE_STATE before and the system suggests
     * explaining why it is needed.
     */
    public static boolean v(Activity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
    }
}
