/*
 * Hosts two child pages in a ViewPager under a sliding tab strip: the topic list first and the
 * category browser second. The two titles in res match them by index, and the first tab is
 * selected at start.
 */
package com.lorvivo.tv.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.VpAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.callback.EmptyPageChangeListener;

public class CupChannelFragment extends BaseLazyFragment {
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_channel;
    }

    @Override
    public final void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_paper);
        viewPager = (ViewPager) findViewById(R.id.vp_paper);
        String[] res = new String[]{"影视专题", "影视分类"};
        ArrayList fragments = new ArrayList<>();
        fragments.add(new CupChannelTopicFragment());
        fragments.add(new CupChannelCategoryFragment());
        // The child fragment manager is used because these pages are nested inside this fragment.
        VpAdapter vpAdapter = new VpAdapter(getChildFragmentManager(), fragments);
        if (viewPager != null) {
            viewPager.setAdapter(vpAdapter);
            viewPager.addOnPageChangeListener(new EmptyPageChangeListener());
        }
        if (tabLayout != null) {
            tabLayout.setViewPager(viewPager, res);
            tabLayout.setCurrentTab(0);
        }
    }
}
