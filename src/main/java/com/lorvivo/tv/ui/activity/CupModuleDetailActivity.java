/*
 * Shows one topic's detail page. init reads the "title" and "topicId" extras, binds the header
 * views and a vertical video list, then asks the shared SourceViewModel for page 1 of that topic.
 * Results come back through topicData, which ModuleDetailObserver watches from before the request
 * is sent. Back taps, item taps and scrolling are handled by separate listener objects that
 * receive this activity and use its public fields directly, which is why the views, adapter, page
 * and view model are public.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ModuleDetailBackListener;
import app.listeners.ModuleDetailCloseListener;
import app.listeners.ModuleDetailObserver;
import app.listeners.ModuleDetailScrollListener;
import app.listeners.ModuleItemClickListener;
import app.statusbar.StatusBarUtils;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.adapter.CupModuleVodAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.vellevo.app.cn.R;

import util.ActivityStack;
import util.LoadingDialogHelper;

public class CupModuleDetailActivity extends BaseActivity {
    /**
     * Both stay null when the intent or its extras are absent, and topicId is then passed to the
     * load call as null.
     */
    public String topicId,title;
    /**
     * Page number sent with the detail request; init always sends 1.
     */
    public int page = 1;
    public RelativeLayout titleLayout,backLayout;
    public NestedScrollView scrollView;
    public TextView titleText, topicNameText,topicDescText;
    public ImageView coverImage,backCircleImage;
    public RecyclerView moduleVodList;
    public CupModuleVodAdapter vodAdapter;
    public int unusedCounter = 0;
    public SourceViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_module_detail;
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            BaseBundle bundle = intent.getExtras();
            if (bundle != null) {
                title = bundle.getString("title");
                topicId = bundle.getString("topicId");
            }
        }
        titleLayout = findViewById(R.id.layout_title);
        backLayout = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        scrollView = findViewById(R.id.nestedScrollView);
        backCircleImage = findViewById(R.id.iv_back_circle);
        coverImage = findViewById(R.id.iv_topic_cover);
        topicNameText = findViewById(R.id.tv_topic_name);
        topicDescText = findViewById(R.id.tv_topic_desc);
        moduleVodList = findViewById(R.id.rv_module_vod_list);
        // 视频列表
        vodAdapter = new CupModuleVodAdapter();
        moduleVodList.setAdapter(vodAdapter);
        moduleVodList.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is off so the list does not scroll by itself inside the
        // NestedScrollView, and the outer scroll listener sees all movement.
        moduleVodList.setNestedScrollingEnabled(false);
        titleText.setText(title);
        // The page starts with the title bar hidden and the round back button shown; the scroll
        // listener below is given the status bar height to work with.
        titleLayout.setVisibility(View.GONE);
        backCircleImage.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new ModuleDetailBackListener(this));
        backCircleImage.setOnClickListener(new ModuleDetailCloseListener(this));
        vodAdapter.setOnItemClickListener(new ModuleItemClickListener(this));
        int statusBarHeight = ActivityStack.getStatusBarHeight(activity);
        // 滚动监听
        scrollView.setOnScrollChangeListener(new ModuleDetailScrollListener(this,statusBarHeight));
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        // The observer is attached before loadTopicDetails so that the value posted to topicData
        // reaches it.
        viewModel.topicData.observe(this,new ModuleDetailObserver(this));
        // The loading dialog opens before the request; this method does not close it.
        LoadingDialogHelper.getInstance().showLoading(activity);
        viewModel.loadTopicDetails(page,topicId);
    }
}
