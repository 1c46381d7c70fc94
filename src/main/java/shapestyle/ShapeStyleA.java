/*
 * Rectangle outline with square corners and a gray stroke of the given width.
 */
package shapestyle;

import android.graphics.drawable.GradientDrawable;

import shape.ShapeDrawer;

/**
 * A square-cornered rectangle.
 */
public final class ShapeStyleA extends ShapeDrawer {

    public ShapeStyleA(int strokeWidth) {
        super(GradientDrawable.RECTANGLE, 0f, strokeWidth);
    }
}
