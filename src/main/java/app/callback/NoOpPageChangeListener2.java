/*
 * Satisfies ViewPager.OnPageChangeListener with empty callbacks where a listener is required but
 * page events need no handling.
 */
package app.callback;

public final class NoOpPageChangeListener2 implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    @Override public void onPageScrolled(int s, float v, int i) {}
    @Override public void onPageSelected(int s) {}
    @Override public void onPageScrollStateChanged(int s) {}
}
