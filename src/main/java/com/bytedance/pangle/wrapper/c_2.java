/*
 * Static helper that asks an Activity for its direct actions; the Activity reports them through
 * the supplied Consumer and follows the given cancellation signal.
 */
package com.bytedance.pangle.wrapper;

import android.app.Activity;
import android.os.CancellationSignal;

import java.util.function.Consumer;

public final class c_2 {
    /**
     * Passes the Consumer on to onGetDirectActions.
     */
    public static void a(Activity activity, CancellationSignal cancellationSignal, Consumer consumer) {
        activity.onGetDirectActions(cancellationSignal, consumer);
    }
}
