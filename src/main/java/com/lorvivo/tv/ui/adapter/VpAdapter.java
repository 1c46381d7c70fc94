/*
 * Supplies ViewPager pages from a list of fragments, with the page count equal to the list size.
 */
package com.lorvivo.tv.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VpAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragments;

    public VpAdapter(FragmentManager fm,  ArrayList fragments) {
        super(fm);
        // The caller's list is stored without copying, so later changes to it show through
        // getCount and getItem.
        this.fragments = fragments;
    }

    @Override
    public final int getCount() { return fragments.size(); }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

}
