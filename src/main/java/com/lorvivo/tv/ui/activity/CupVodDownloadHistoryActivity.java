/*
 * Builds the download-history screen: a two-tab pager whose first tab lists downloads in progress
 * and whose second lists finished ones. init reads the optional isNewAdded extra before it creates
 * the fragments, because the downloading fragment receives that flag at construction. The title
 * bar's back and manage buttons hand this activity to external listeners, which can then reach the
 * public fragment fields.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.adapter.VpAdapter;
import com.lorvivo.tv.ui.fragment.CupDownloadedFragment;
import com.lorvivo.tv.ui.fragment.CupDownloadingFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.vellevo.app.cn.R;

import app.statusbar.StatusBarUtils;

import app.listeners.DownloadManageClickListener;
import app.listeners.EmptyPageChangeListener;
import app.listeners.VodDownloadHistoryBackListener;

import java.util.ArrayList;

public class CupVodDownloadHistoryActivity extends BaseActivity {

    /**
     * Kept public so that listeners holding this activity, such as the manage-button listener, can
     * reach the two tab fragments.
     */
    public CupDownloadedFragment downloadedFragment;
    public CupDownloadingFragment downloadingFragment;
    /**
     * Defaults to false when the activity is started without extras or without the key, so the
     * downloading tab gets a false firstItemFlag.
     */
    public boolean isNewAdded;
    public RelativeLayout backLayout;
    public TextView titleText,rightText;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_vod_download_history;
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        Intent data = getIntent();
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                isNewAdded = bundle.getBoolean("isNewAdded", false);
            }
        }
        backLayout = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tv_right);
        tabLayout = findViewById(R.id.stl_paper);
        viewPager= findViewById(R.id.vp_paper);
        titleText.setText("下载记录");
        rightText.setText("管理");

        // The manage button is made visible here so that the same title layout can be shared with
        // screens that hide it.
        rightText.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new VodDownloadHistoryBackListener(this));
        rightText.setOnClickListener(new DownloadManageClickListener(this));

        // The title order must match the order the fragments are added below: index 0 is
        // downloading and index 1 is downloaded.
        String[] mTitles = { "下载中", "已下载" };
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        downloadingFragment = new CupDownloadingFragment();
        // Must be set before the fragment is handed to the adapter, since this is the only point
        // where the intent flag reaches the fragment.
        downloadingFragment.firstItemFlag = isNewAdded;
        downloadedFragment = new CupDownloadedFragment();
        fragmentList.add(downloadingFragment);
        fragmentList.add(downloadedFragment);
        VpAdapter adapter = new VpAdapter(getSupportFragmentManager(), fragmentList);
        // Null checks let the layout leave out the pager or the tabs without crashing, though the
        // tabs are still bound to whatever pager was found.
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new EmptyPageChangeListener());
        }
        if (tabLayout != null) {
            tabLayout.setViewPager(viewPager, mTitles);
            // Always opens on the downloading tab, whatever isNewAdded says.
            tabLayout.setCurrentTab(0);
        }
    }
}
