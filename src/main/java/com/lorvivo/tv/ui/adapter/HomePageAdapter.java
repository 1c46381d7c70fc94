/*
 * A fragment pager adapter whose getCount reports zero, so a ViewPager using it has no pages to
 * create.
 */
package com.lorvivo.tv.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class HomePageAdapter extends FragmentPagerAdapter {

    /**
     * Protected, so it can be built only from this package or a subclass.
     */
    protected HomePageAdapter() {
        super(null);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment item = (Fragment) super.instantiateItem(container, position);
        throw null;
    }

    @Override
    public final Fragment getItem(int position) {
        throw null;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        throw null;
    }

    @Override
    public final int getCount() {
        return 0;
    }
}
