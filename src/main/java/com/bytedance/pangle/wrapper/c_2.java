package com.bytedance.pangle.wrapper;

import android.app.Activity;
import android.os.CancellationSignal;

import j$.util.function.Consumer;
import j$.util.function.Consumer$Wrapper;

public final class c_2 {
    /**
     * Bridges the desugared Consumer to the platform Consumer that onGetDirectActions requires.
     */
    public static void a(Activity activity, CancellationSignal cancellationSignal, Consumer consumer) {
        activity.onGetDirectActions(cancellationSignal, Consumer$Wrapper.convert(consumer));
    }
}
