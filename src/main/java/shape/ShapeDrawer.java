/*
 * Base of the outline drawables: each subclass passes a GradientDrawable shape and a corner
 * radius, and the constructor applies both with a gray stroke.
 */
package shape;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * A drawable outline of one shape with the given stroke width; WidgetUtils.createShape picks the
 * shape by group and style.
 */
public abstract class ShapeDrawer extends GradientDrawable {

    protected ShapeDrawer(int shape, float cornerRadius, int strokeWidth) {
        setShape(shape);
        setCornerRadius(cornerRadius);
        // The stroke is always gray; only its width varies between instances.
        setStroke(strokeWidth, Color.GRAY);
    }
}
