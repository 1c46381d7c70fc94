/*
 * A horizontal line drawn by the stroke alone, at the given width.
 */
package shapeitem;

import android.graphics.drawable.GradientDrawable;

import shape.ShapeDrawer;

/**
 * A line.
 */
public final class ShapeItemD extends ShapeDrawer {

    public ShapeItemD(int strokeWidth) {
        super(GradientDrawable.LINE, 0f, strokeWidth);
    }
}
