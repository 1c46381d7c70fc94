/*
 * Rectangle outline whose corner radius is twice the stroke width, e.g. stroke 3 gives radius 6.
 */
package shapeitem;

import android.graphics.drawable.GradientDrawable;

import shape.ShapeDrawer;

/**
 * A rectangle with corners rounded by two stroke widths.
 */
public final class ShapeItemF extends ShapeDrawer {

    public ShapeItemF(int strokeWidth) {
        super(GradientDrawable.RECTANGLE, strokeWidth * 2f, strokeWidth);
    }
}
