/*
 * Rectangle outline whose radius is sixteen times the stroke: stroke 2 gives 32, stroke 3 gives
 * 48.
 */
package shapeitem;

import android.graphics.drawable.GradientDrawable;

import shape.ShapeDrawer;

/**
 * A pill: corners rounded by sixteen stroke widths.
 */
public final class ShapeItemI extends ShapeDrawer {

    public ShapeItemI(int strokeWidth) {
        super(GradientDrawable.RECTANGLE, strokeWidth * 16f, strokeWidth);
    }
}
