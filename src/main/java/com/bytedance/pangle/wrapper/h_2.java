/*
 * Same forwarding as the Activity direct-actions helper, but typed for a FragmentActivity; actions
 * reach the caller through the Consumer and the call follows the cancellation signal.
 */
package com.bytedance.pangle.wrapper;

import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

public final class h_2 {
    /**
     * FragmentActivity variant of c_2.
     */
    public static void a(FragmentActivity fragmentActivity, CancellationSignal cancellationSignal, Consumer consumer) {
        fragmentActivity.onGetDirectActions(cancellationSignal, consumer);
    }
}
