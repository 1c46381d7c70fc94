/*
 * Gives a focused view a slight bouncing zoom to 1.04 and brings it back to normal size when focus
 * leaves; SelectDialogAdapter attaches one to each row.
 */
package com.lorvivo.tv.ui.adapter;

import android.view.View;
import android.view.animation.BounceInterpolator;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (v == null) return;
        if (hasFocus) {
            v.animate().scaleX(1.04f).scaleY(1.04f).setDuration(300).setInterpolator(new BounceInterpolator()).start();
        } else {
            v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).setInterpolator(new BounceInterpolator()).start();
        }
    }
}
