/*
 * Oval outline filling its bounds, stroked gray at the given width.
 */
package shapestyle;

import android.graphics.drawable.GradientDrawable;

import shape.ShapeDrawer;

/**
 * An oval.
 */
public final class ShapeStyleB extends ShapeDrawer {

    public ShapeStyleB(int strokeWidth) {
        super(GradientDrawable.OVAL, 0f, strokeWidth);
    }
}
