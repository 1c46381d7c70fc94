/*
 * Decides, for a touch point, whether the content under that point blocks a pull gesture, by
 * walking down the view tree to the child that contains the point. The PointF is shifted into each
 * child's coordinates before recursing and shifted back afterwards, so callers get it back
 * unchanged.
 */
package app.widget;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class NestedScrollUtils {

    /**
     * Returns false as soon as a visible view can still scroll down. Otherwise it descends into
     * the first child that contains the point, unless ViewStateUtils marks this view as
     * scrollable. Finally it returns true for internalPull or when the view can scroll up.
     */
    public static boolean canChildScrollDown(@NonNull View view, PointF localPoint, boolean internalPull) {
        if (view.canScrollVertically(1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && localPoint != null && !ViewStateUtils.isScrollableView(view)) {
            ViewGroup vg = (ViewGroup) view;
            int n = vg.getChildCount();
            PointF offset = new PointF();
            for (int i = 0; i < n; i++) {
                View child = vg.getChildAt(i);
                if (isPointInChild(vg, child, localPoint.x, localPoint.y, offset)) {
                    localPoint.offset(offset.x, offset.y);
                    boolean r = canChildScrollDown(child, localPoint, internalPull);
                    localPoint.offset(-offset.x, -offset.y);
                    return r;
                }
            }
        }
        return internalPull || view.canScrollVertically(-1);
    }

    public static boolean canChildScrollUp(@NonNull View view, PointF localPoint) {
        if (view.canScrollVertically(-1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && localPoint != null) {
            ViewGroup vg = (ViewGroup) view;
            int n = vg.getChildCount();
            PointF offset = new PointF();
            // Walks the children from last to first, so where siblings overlap the child drawn on
            // top wins; if no child is hit, the result is true.
            for (int i = n; i > 0; i--) {
                View child = vg.getChildAt(i - 1);
                if (isPointInChild(vg, child, localPoint.x, localPoint.y, offset)) {
                    localPoint.offset(offset.x, offset.y);
                    boolean r = canChildScrollUp(child, localPoint);
                    localPoint.offset(-offset.x, -offset.y);
                    return r;
                }
            }
        }
        return true;
    }

    public static boolean isPointInChild(@NonNull View parent, @NonNull View child, float x, float y, PointF out) {
        if (child.getVisibility() != View.VISIBLE) return false;
        float[] p = new float[]{x, y};
        // Converts to child coordinates: x=50 with parent scrollX 0 and child left 20 gives 30,
        // and out receives the delta -20 for the caller to apply.
        p[0] = (parent.getScrollX() - child.getLeft()) + x;
        p[1] = p[1] + (parent.getScrollY() - child.getTop());
        boolean inside = p[0] >= 0.0f && p[1] >= 0.0f
                && p[0] < ((float) child.getWidth())
                && p[1] < ((float) child.getHeight());
        if (inside) out.set(p[0] - x, p[1] - y);
        return inside;
    }
}
