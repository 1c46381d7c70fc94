/*
 * Forwards a named direct action with its argument Bundle to a FragmentActivity; the activity
 * sends its result to the Consumer and may stop early when the CancellationSignal fires.
 */
package com.bytedance.pangle.wrapper;

import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

public final class i_2 {
    /**
     * FragmentActivity variant of b_2.
     */
    public static void a(FragmentActivity fragmentActivity, String string,
                         Bundle bundle, CancellationSignal cancellationSignal, Consumer consumer) {
        fragmentActivity.onPerformDirectAction(string, bundle, cancellationSignal, consumer);
    }
}
