/*
 * Satisfies ViewPager.OnPageChangeListener with no behaviour, so scroll, selection and state
 * changes are all ignored, and it holds no state.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 页面监听，全部空实现
 */
public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
