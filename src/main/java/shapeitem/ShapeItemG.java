/*
 * Rectangle outline whose corner radius is four times the stroke, e.g. stroke 2 gives radius 8.
 */
package shapeitem;

import android.graphics.drawable.GradientDrawable;

import shape.ShapeDrawer;

/**
 * A rectangle with corners rounded by four stroke widths.
 */
public final class ShapeItemG extends ShapeDrawer {

    public ShapeItemG(int strokeWidth) {
        super(GradientDrawable.RECTANGLE, strokeWidth * 4f, strokeWidth);
    }
}
