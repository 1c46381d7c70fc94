/*
 * Rectangle outline whose corner radius is four times the stroke width, e.g. stroke 3 gives radius
 * 12.
 */
package shapestyle;

import android.graphics.drawable.GradientDrawable;

import shape.ShapeDrawer;

/**
 * A rectangle with corners rounded by four stroke widths.
 */
public final class ShapeStyleC extends ShapeDrawer {

    public ShapeStyleC(int strokeWidth) {
        super(GradientDrawable.RECTANGLE, strokeWidth * 4f, strokeWidth);
    }
}
