/*
 * Ring outline; the zero corner radius has no effect on this shape.
 */
package shapeitem;

import android.graphics.drawable.GradientDrawable;

import shape.ShapeDrawer;

/**
 * A ring.
 */
public final class ShapeItemC extends ShapeDrawer {

    public ShapeItemC(int strokeWidth) {
        super(GradientDrawable.RING, 0f, strokeWidth);
    }
}
