/*
 * Shows one topic: a cover image and a list of videos inside a NestedScrollView, with the
 * description hidden. init reads the title and topicId from the launching intent's extras and
 * binds the views and listeners. It then observes topicData through TopicDetailObserver, shows the
 * loading dialog and asks the view model for page one of that topic.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.TopicDetailBackListener;
import app.listeners.TopicDetailCloseListener;
import app.listeners.TopicDetailObserver;
import app.listeners.TopicDetailScrollListener;
import app.listeners.TopicItemClickListener;
import app.statusbar.StatusBarUtils;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.adapter.CupTopicVodAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.vellevo.app.cn.R;

import util.ActivityStack;
import util.LoadingDialogHelper;

public class CupTopicDetailActivity extends BaseActivity {
    public RelativeLayout titleLayout;
    public RelativeLayout backLayout;
    public TextView titleView;
    public NestedScrollView scrollView;
    public ImageView coverImage;
    public TextView descView;
    public RecyclerView vodRecycler;
    public CupTopicVodAdapter vodAdapter;
    public SourceViewModel viewModel;
    /**
     * Both come from intent extras and stay null when the intent or its extras are missing, in
     * which case a null topicId is sent to loadTopicDetails.
     */
    public String topicTitle;
    public String topicId;
    /**
     * page starts at 1 and is what init passes to loadTopicDetails; pageSize is not read in init.
     */
    public int page = 1;
    public int pageSize = 0;
    public ImageView backCircleImage;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_topic_detail;
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                topicTitle = bundle.getString("title");
                topicId = bundle.getString("topicId");
            }

        }
        titleLayout =findViewById(R.id.layout_title);
        backLayout = findViewById( R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        scrollView = findViewById(R.id.nestedScrollView);
        coverImage = findViewById(R.id.iv_topic_cover);
        backCircleImage = findViewById(R.id.iv_back_circle);
        descView = findViewById(R.id.tv_topic_desc);
        vodRecycler = findViewById(R.id.rv_topic_vod_list);
        vodAdapter = new CupTopicVodAdapter();
        vodRecycler.setAdapter(vodAdapter);
        vodRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is turned off so the list moves with the NestedScrollView instead of
        // scrolling on its own.
        vodRecycler.setNestedScrollingEnabled(false);
        titleView.setText(topicTitle);
        // The title bar starts hidden and the round back button is shown in its place.
        titleLayout.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
        backCircleImage.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new TopicDetailCloseListener(this));
        backCircleImage.setOnClickListener(new TopicDetailBackListener(this));
        vodAdapter.setOnItemClickListener(new TopicItemClickListener(this));
        // The status bar height is measured once and given to the scroll listener along with this
        // activity.
        int statusHeight = ActivityStack.getStatusBarHeight(activity);
        scrollView.setOnScrollChangeListener(new TopicDetailScrollListener(this, statusHeight));
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        viewModel.topicData.observe(this, new TopicDetailObserver(this));
        // The loading dialog is shown just before the request for page 1.
        LoadingDialogHelper.getInstance().show(activity);
        viewModel.loadTopicDetails(page, topicId);


    }


}
