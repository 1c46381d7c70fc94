/*
 * Rectangle outline with zero corner radius and a gray stroke of the given width.
 */
package shapeitem;

import android.graphics.drawable.GradientDrawable;

import shape.ShapeDrawer;

/**
 * A square-cornered rectangle.
 */
public final class ShapeItemA extends ShapeDrawer {

    public ShapeItemA(int strokeWidth) {
        super(GradientDrawable.RECTANGLE, 0f, strokeWidth);
    }
}
