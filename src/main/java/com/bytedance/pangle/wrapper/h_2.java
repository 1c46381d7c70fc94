package com.bytedance.pangle.wrapper;

import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

import j$.util.function.Consumer;
import j$.util.function.Consumer$Wrapper;

public final class h_2 {
    /**
     * FragmentActivity variant of c_2. The desugared Consumer is converted before forwarding.
     */
    public static void a(FragmentActivity fragmentActivity, CancellationSignal cancellationSignal, Consumer consumer) {
        fragmentActivity.onGetDirectActions(cancellationSignal, Consumer$Wrapper.convert(consumer));
    }
}
