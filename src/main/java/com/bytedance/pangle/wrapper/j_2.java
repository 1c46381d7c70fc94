/*
 * Static wrappers over assorted Android calls: a fine-location permission check and rationale
 * query, keystore key sizes, a floating action mode, a graphics memory stat, DRM key-status
 * events, StaticLayout line spacing and autofill view structure. Each is a single forwarded call
 * that returns the platform's result as is.
 */
package com.bytedance.pangle.wrapper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaDrm;
import android.os.Debug;
import android.security.keystore.KeyGenParameterSpec;
import android.text.StaticLayout;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewStructure;


public final class j_2 {
    public static int a(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Returns the same builder, so the call can be chained after g or d in the other helpers.
     */
    public static KeyGenParameterSpec.Builder d(KeyGenParameterSpec.Builder builder) {
        return builder.setKeySize(256);
    }

    public static ActionMode f(View view, ActionMode.Callback floatingWebActionModeCallback) {
        // Type 1 is ActionMode.TYPE_FLOATING, so the mode appears as a floating toolbar instead of
        // the primary action bar.
        return view.startActionMode(floatingWebActionModeCallback, 1);
    }

    public static String j(Debug.MemoryInfo memoryInfo) {
        // Returns the value as a string, or null when the stat key is not known.
        return memoryInfo.getMemoryStat("summary.graphics");
    }

    public static void l(MediaDrm mediaDrm, MediaDrm.OnKeyStatusChangeListener onKeyStatusChangeListener) {
        // No Handler is given, so the platform picks the thread that runs the listener.
        mediaDrm.setOnKeyStatusChangeListener(onKeyStatusChangeListener, null);
    }

    public static void q(StaticLayout.Builder builder, float f, float f2) {
        builder.setLineSpacing(f, f2);
    }

    public static void s(ViewStructure viewStructure) {
        // Declares exactly one child slot; the caller then fills index 0, for example through
        // m_2.f.
        viewStructure.setChildCount(1);
    }

    public static boolean u(Activity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static KeyGenParameterSpec.Builder x(KeyGenParameterSpec.Builder builder) {
        return builder.setKeySize(3072);
    }
}
