package com.bytedance.pangle.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.os.CancellationSignal;

import j$.util.function.Consumer;
import j$.util.function.Consumer$Wrapper;

public final class b_2 {
    public static void a(Activity activity, String string, Bundle bundle, CancellationSignal cancellationSignal, Consumer consumer) {
        // Converts the desugared Consumer to the platform Consumer type that onPerformDirectAction
        // requires.
        activity.onPerformDirectAction(string, bundle, cancellationSignal, Consumer$Wrapper.convert(consumer));
    }
}
