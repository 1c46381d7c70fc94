package com.bytedance.pangle.wrapper;

import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

import j$.util.function.Consumer;
import j$.util.function.Consumer$Wrapper;

public final class i_2 {
    /**
     * FragmentActivity variant of b_2. It converts the desugared Consumer before forwarding the
     * direct action request.
     */
    public static void a(FragmentActivity fragmentActivity, String string,
                         Bundle bundle, CancellationSignal cancellationSignal, Consumer consumer) {
        fragmentActivity.onPerformDirectAction(string, bundle, cancellationSignal, Consumer$Wrapper.convert(consumer));
    }
}
