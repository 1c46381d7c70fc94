/*
 * Eases progress along a viscous-fluid curve: the input is scaled by eight, follows one
 * exponential form below 1 and an asymptotic one above, and normalize rescales it so that an input
 * of 1 lands at 1.
 */
package app.widget;

import android.view.animation.Interpolator;

public final class ViscousFluidInterpolator implements Interpolator {
    public static final float normalize = (1.0f / viscousFluid(1.0f));
    public static final float offset = (1.0f - (viscousFluid(1.0f) * normalize));

    public static float viscousFluid(float x) {
        float r = 8.0f * x;
        if (r < 1.0f) {
            return r - (1.0f - ((float) Math.exp((double) (-r))));
        }
        return (1.0f - (float) Math.exp((double) (1.0f - r))) * 0.63212055f + 0.36787945f;
    }

    @Override
    public final float getInterpolation(float f) {
        float viscousFluid = normalize * viscousFluid(f);
        // offset absorbs float rounding at input 1; adding it only to positive values keeps an
        // input of 0 at exactly 0.
        return ((double) viscousFluid) > 0.0d ? viscousFluid + offset : viscousFluid;
    }
}
