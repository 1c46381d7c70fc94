/*
 * Rectangle outline whose corner radius is eight times the stroke, e.g. stroke 2 gives radius 16.
 */
package shapeitem;

import android.graphics.drawable.GradientDrawable;

import shape.ShapeDrawer;

/**
 * A rectangle with corners rounded by eight stroke widths.
 */
public final class ShapeItemH extends ShapeDrawer {

    public ShapeItemH(int strokeWidth) {
        super(GradientDrawable.RECTANGLE, strokeWidth * 8f, strokeWidth);
    }
}
