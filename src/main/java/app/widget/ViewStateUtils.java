/*
 * One static check over the platform and AndroidX types that scroll their own content. Subclasses
 * of those types match too, and a null view gives false because instanceof is false for null.
 */
package app.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

/**
 * Which views scroll their own content.
 */
public final class ViewStateUtils {

    private ViewStateUtils() {
    }

    public static boolean isScrollableView(View view) {
        return view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof HorizontalScrollView || view instanceof ViewPager || view instanceof WebView;
    }
}
