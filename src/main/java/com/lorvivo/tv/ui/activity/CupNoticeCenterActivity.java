/*
 * Shows a notification center with two tabs, message notices and system notices, each a fragment
 * paged by a ViewPager. init binds the views, builds the fragment list and a matching title array,
 * and hands the fragments to VpAdapter. It then links the SlidingTabLayout to the pager and
 * selects the first tab.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.listeners.EmptyPageChangeListener2;
import app.listeners.NoticeCenterCloseListener;
import app.statusbar.StatusBarUtils;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.adapter.VpAdapter;
import com.lorvivo.tv.ui.fragment.CupNoticeMsgFragment;
import com.lorvivo.tv.ui.fragment.CupNoticeSystemFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

public class CupNoticeCenterActivity extends BaseActivity {
    public RelativeLayout backLayout;
    public TextView titleText;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_notice_center;
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getExtras();
        }
        backLayout = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.stl_paper);
        viewPager = findViewById(R.id.vp_paper);
        titleText.setText("通知中心");
        backLayout.setOnClickListener(new NoticeCenterCloseListener(this));
        // Titles match the fragments below by index, so both lists must keep the same order and
        // length.
        String[] strings = { "消息通知", "系统通知" };
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CupNoticeMsgFragment());
        fragments.add(new CupNoticeSystemFragment());
        VpAdapter paperAdapter = new VpAdapter(getSupportFragmentManager(),fragments);
        if (null != viewPager) {
            viewPager.setAdapter(paperAdapter);
            viewPager.addOnPageChangeListener(new EmptyPageChangeListener2());
        }
        if (null != tabLayout) {
            // setViewPager runs after the pager has its adapter, because the tab strip reads its
            // pages from it; index 0 selects the message tab.
            tabLayout.setViewPager(viewPager, strings);
            tabLayout.setCurrentTab(0);
        }
    }
}
