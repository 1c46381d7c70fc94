/*
 * Rectangle outline whose corner radius equals the stroke width, e.g. stroke 4 gives radius 4.
 */
package shapeitem;

import android.graphics.drawable.GradientDrawable;

import shape.ShapeDrawer;

/**
 * A rectangle with corners rounded by one stroke width.
 */
public final class ShapeItemJ extends ShapeDrawer {

    public ShapeItemJ(int strokeWidth) {
        super(GradientDrawable.RECTANGLE, strokeWidth, strokeWidth);
    }
}
