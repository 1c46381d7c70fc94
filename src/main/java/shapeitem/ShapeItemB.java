/*
 * Oval outline filling its bounds, stroked gray at the given width.
 */
package shapeitem;

import android.graphics.drawable.GradientDrawable;

import shape.ShapeDrawer;

/**
 * An oval.
 */
public final class ShapeItemB extends ShapeDrawer {

    public ShapeItemB(int strokeWidth) {
        super(GradientDrawable.OVAL, 0f, strokeWidth);
    }
}
