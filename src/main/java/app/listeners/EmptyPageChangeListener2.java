/*
 * Implements every ViewPager page-change callback as a no-op, for a caller that must register a
 * listener but reacts to no page events.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener2 implements ViewPager.OnPageChangeListener {
    public EmptyPageChangeListener2() {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
