/*
 * Static helper that runs a direct action on an Activity, so callers reach onPerformDirectAction
 * through a plain static call with the same action name, arguments, cancellation signal and
 * Consumer.
 */
package com.bytedance.pangle.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.os.CancellationSignal;

import java.util.function.Consumer;

public final class b_2 {
    public static void a(Activity activity, String string, Bundle bundle, CancellationSignal cancellationSignal, Consumer consumer) {
        // Passes the Consumer on to onPerformDirectAction.
        activity.onPerformDirectAction(string, bundle, cancellationSignal, consumer);
    }
}
