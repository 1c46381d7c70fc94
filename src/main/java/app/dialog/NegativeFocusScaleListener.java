/*
 * Focus-change listener for a dialog's negative button. On focus the view grows to 1.04 times its
 * size with a 300 ms bounce animation. On losing focus it returns to normal scale with the same
 * timing.
 */
package app.dialog;

import android.view.View;
import android.view.animation.BounceInterpolator;

public final class NegativeFocusScaleListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.animate()
                    .scaleX(1.04f)
                    .scaleY(1.04f)
                    .setDuration(300)
                    .setInterpolator(new BounceInterpolator())
                    .start();
        } else {
            v.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(300)
                    .setInterpolator(new BounceInterpolator())
                    .start();
        }
    }
}
