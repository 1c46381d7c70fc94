/*
 * Runs the search screen, which switches between a history/hot-list panel and a paged result list.
 * init wires the views, adapters and listeners, observes three SourceViewModel LiveData fields and
 * loads stored history. It then fires the hot-search and hot-topic requests, and searches at once
 * if the launching intent carried a title. Search history is one comma-joined string under the key
 * cup_search_history: saveSearchHistory rewrites it, and refreshHistoryList splits it back into
 * the history adapter. search reads currentPage, so callers set the page before calling it, as
 * init does with 1.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import app.listeners.TopicOpenClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.adapter.CupSearchHistoryAdapter;
import com.lorvivo.tv.ui.adapter.CupSearchHotListAdapter;
import com.lorvivo.tv.ui.adapter.CupSearchTopicAdapter;
import com.lorvivo.tv.ui.adapter.CupSearchVodAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.vellevo.app.cn.R;

import app.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners.ActivityDataObserver;
import app.listeners.ActivityEventObserver;
import app.listeners.ActivityStateObserver;
import app.listeners.SearchBackClickListener;
import app.listeners.SearchChannelClickListener;
import app.listeners.SearchClearClickListener;
import app.listeners.SearchFeedbackClickListener;
import app.listeners.SearchHistoryClickListener;
import app.listeners.SearchItemClickListener;
import app.listeners.SearchLoadMoreListener;
import app.listeners.SearchResultClickListener;
import app.listeners.SearchSubmitClickListener;
import app.listeners.SearchTextWatcher;

import app.view.EmptyLoadMoreView;

import util.ActivityStack;
import util.LoadingDialogHelper;

import app.source.callback.ItemListCallback;
import app.source.callback.SecondaryListCallback;
import app.source.callback.TypedRequestCallback;

public class CupSearchActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;
    /**
     * Page number appended to each search request; init resets it to 1 before its first search.
     */
    public int currentPage = 1;
    public SourceViewModel viewModel;

    public CupSearchTopicAdapter channelAdapter;
    public CupSearchHistoryAdapter historyAdapter;
    public CupSearchHotListAdapter hotListAdapter;

    public CupSearchVodAdapter vodAdapter;

    public EditText searchInput; // 搜索输入框
    public TextView searchButton;
    public ImageView clearInputButton;
    public ImageView clearHistoryButton;
    public RelativeLayout historyLayout;
    public RecyclerView historyRecycler;
    public RecyclerView hotListRecycler;
    public RelativeLayout backLayout;
    public RecyclerView resultRecycler;

    public int defaultPage = 1;
    /**
     * Search term taken from the title extra; it stays null when the intent or its extras are
     * missing.
     */
    public String keyword;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_search;
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                keyword = extras.getString("title");
            }
        }
        backLayout = findViewById(R.id.layout_back);
        searchInput = findViewById(R.id.edt_input);
        searchButton = findViewById(R.id.tv_search);
        clearInputButton = findViewById(R.id.iv_clear);
        clearHistoryButton = findViewById(R.id.iv_del_history);
        historyLayout = findViewById(R.id.layout_history_rec);
        historyRecycler = findViewById(R.id.rv_search_history);
        hotListRecycler = findViewById(R.id.rv_hot_list);
        resultRecycler = findViewById(R.id.rv_search_result);

        // History tags wrap across rows in a FlexboxLayoutManager, while the hot list scrolls
        // horizontally.
        historyRecycler.setLayoutManager(new FlexboxLayoutManager(activity));
        historyAdapter = new CupSearchHistoryAdapter();
        historyRecycler.setAdapter(historyAdapter);
        hotListRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        hotListAdapter = new CupSearchHotListAdapter();
        hotListRecycler.setAdapter(hotListAdapter );

        // The no-data layout is inflated with a null parent and later handed to vodAdapter as its
        // empty view. Its feedback link and topic list therefore show whenever the result list has
        // no items.
        View layout_search_no_data = LayoutInflater.from(activity).inflate(R.layout.layout_search_no_data, null);
        TextView feedbackView = layout_search_no_data.findViewById(R.id.tv_search_feedback);
        TextView topicTitleView = layout_search_no_data.findViewById(R.id.tv_topic_name);
        TextView moreTopicView = layout_search_no_data.findViewById(R.id.tv_topic_more);
        RecyclerView topicRecyclerView = layout_search_no_data.findViewById(R.id.rv_topic_list);

        feedbackView.setOnClickListener(new SearchFeedbackClickListener(this));
        moreTopicView.setOnClickListener(new SearchChannelClickListener(this));

        channelAdapter = new CupSearchTopicAdapter();
        topicRecyclerView.setAdapter(channelAdapter);
        topicRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // 4. 初始化 search_result：LinearLayoutManager + CupSearchVodAdapter + 空布局
        resultRecycler.setLayoutManager(new LinearLayoutManager(activity));
        vodAdapter = new CupSearchVodAdapter();
        vodAdapter.setEmptyView(layout_search_no_data);
        resultRecycler.setAdapter(vodAdapter);

        // 5. 初始化数据：显示历史布局，隐藏结果布局
        historyLayout.setVisibility(View.VISIBLE);
        resultRecycler.setVisibility(View.GONE);

        // 6. 为各控件设置点击事件
        backLayout.setOnClickListener(new SearchBackClickListener(this));
        // 搜索按钮
        searchButton.setOnClickListener(new SearchSubmitClickListener(this));
        // 输入框文本变化
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // 清空输入按钮
        clearInputButton.setOnClickListener(new SearchClearClickListener(this));
        // 删除历史按钮
        clearHistoryButton.setOnClickListener(new SearchHistoryClickListener(this));
        // 专题列表点击
        channelAdapter.setOnItemClickListener(new TopicOpenClickListener(this, 3));
        // 历史标签点击
        historyAdapter.setOnItemClickListener(new SearchItemClickListener(this));

        //搜索结果列表
        vodAdapter.setOnItemClickListener(new SearchResultClickListener(this));
        // The load-more listener is bound to resultRecycler, so the adapter calls
        // SearchLoadMoreListener as that list nears its end. The footer shown while paging is an
        // EmptyLoadMoreView.
        vodAdapter.setOnLoadMoreListener(new SearchLoadMoreListener(this), resultRecycler);
        vodAdapter.setLoadMoreView(new EmptyLoadMoreView());

        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);

        // These observers are registered before any request below is sent. Each request's failure
        // path posts null to its matching field (vodListData, commentListData or
        // searchListResult), so the observer still runs when building the request throws.
        viewModel.vodListData.observe(this , new ActivityStateObserver(this, 5));
        viewModel.commentListData.observe(this , new ActivityEventObserver(this, 5));
        viewModel.searchListResult.observe(this , new ActivityDataObserver(this, 3));

        // 加载历史记录
        refreshHistoryList();
        // 请求热搜列表
        SourceViewModel hotViewModel = this.viewModel;
        try {
            // The common query string is appended straight after the path. The request is tagged
            // searchHot, and its result is delivered to the shared view model through
            // ItemListCallback.
            String url = k_2.apiBase() + "/api/app/hotSearch" + SourceViewModel.buildQueryString();
            ((request.GetRequest) new request.GetRequest<>(url).tag("searchHot")).execute(new ItemListCallback(hotViewModel));
        } catch (Exception e) {
            e.printStackTrace();
            hotViewModel.vodListData.postValue(null);
        }
        // 请求热门专题
        SourceViewModel topicViewModel = this.viewModel;
        try {
            String url = k_2.apiBase() + "/api/app/hotTopic" + SourceViewModel.buildQueryString();
            ((request.GetRequest) new request.GetRequest<>(url).tag("searchHotTopic")).execute(new SecondaryListCallback(topicViewModel));
        } catch (Exception e) {
            e.printStackTrace();
            topicViewModel.commentListData.postValue(null);
        }
        // A non-empty title extra opens the screen directly on its results: the text goes into the
        // input, the page is reset to 1 and search runs. A null or empty keyword leaves the
        // history panel showing.
        if (!TextUtils.isEmpty(keyword)) {
            // 设置输入框内容并触发搜索
            if (searchInput != null) {
                searchInput.setText(keyword);
            }
            currentPage = 1;
            search(keyword);
        }
    }

    /**
     * 保存搜索历史到本地存储
     */
    public static void saveSearchHistory(CupSearchActivity activity, String keyword) {
        // Starts empty, so with no prior history the saved string is just the new keyword.
        String mergedHistory = "";
        // 1. 去除输入中的逗号（避免逗号作为分隔符时被拆分）
        String cleankeyword = keyword.replace(",", "");
        // 2. 从本地存储读取已保存的历史记录（字符串格式：keyword1,keyword2,...）
        String history = (String) ActivityStack.get("", "cup_search_history");
        // Comma-free copy used for the membership check, because commas separate the stored
        // entries.
        String currentKeyword = cleankeyword;

        if (!TextUtils.isEmpty(history)) {
            // 3. 将历史记录字符串转换成 List
            List<String> historyList = new ArrayList<>(Arrays.asList(history.split(",")));

            // 4. 若关键词已是第一条历史记录，直接退出方法
            if (historyList.indexOf(keyword) == 0) {
                // The keyword is already at the front, so there is nothing to reorder; neither
                // storage nor the adapter is touched.
                return;
            }
            // 5. 若当前关键词（无逗号版本）已在历史记录中，先移除旧记录
            if (historyList.contains(currentKeyword)) {
                try {
                    // Removing the existing copy before prepending moves a repeated keyword to the
                    // front instead of storing it twice. remove(Object) drops only the first
                    // match.
                    historyList.remove(currentKeyword);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 6. 若历史记录超过 9 条，移除第 10 条（只保留最近 10 条）
            } else if (historyList.size() > 9) {
                // Only a new keyword trims the list. With 10 stored entries, index 9 is removed
                // and the new keyword is prepended, which keeps 10. A repeated keyword needs no
                // trim because its old copy was already removed.
                historyList.remove(9);
            }

            if (historyList.size() > 0) {
                // 7. 遍历列表，将历史记录合并成字符串（用逗号分隔）
                for (int i = 0; i < historyList.size(); i++) {
                    // Each entry gets a leading comma, so [a, b] yields ",a,b", and prepending cat
                    // gives "cat,a,b".
                    mergedHistory = mergedHistory + "," + historyList.get(i);
                }
            }
            // 8. 将最新的关键词放在历史记录最前面
            cleankeyword = cleankeyword + mergedHistory;
        }
        // 9. 将最新的历史记录字符串保存到本地存储
        ActivityStack.put(cleankeyword, "cup_search_history");
        // Reloads the adapter from storage so the history tags match what was just saved.
        activity.refreshHistoryList();
    }


    public final void refreshHistoryList() {
        String history = (String) ActivityStack.get("", "cup_search_history");
        // 拆分字符串为 List（与 saveSearchHistory 存储格式对应）
        if (TextUtils.isEmpty(history)) {
            // 无历史记录：清空列表
            historyAdapter.setNewData(new ArrayList<>());
        } else {
            // Arrays.asList gives a fixed-size list backed by the split array; "cat,a,b" becomes
            // [cat, a, b].
            List<String> historyList = Arrays.asList(history.split(","));
            // 更新 RecyclerView 数据
            if (historyAdapter != null) {
                historyAdapter.setNewData(historyList);
            }
        }
    }


    public final void search(String keyword) {
        LoadingDialogHelper.getInstance().show(activity);
        SourceViewModel viewModel = this.viewModel;
        try {
            // The keyword and currentPage follow the common query string as wd and page; for
            // example, page 2 of cat adds "&wd=cat&page=2".
            String query = SourceViewModel.buildQueryString() + "&wd=" + keyword + "&page=" + currentPage;
            String url = k_2.apiBase() + "/api/app/searchList" + query;
            ((request.GetRequest) new request.GetRequest<>(url).tag("search")).execute(new TypedRequestCallback(viewModel, 7));
        } catch (Exception e) {
            e.printStackTrace();
            // Posting null still notifies the searchListResult observer registered in init.
            viewModel.searchListResult.postValue(null);
        }
    }


    @Override
    public final void onBackPressed() {
        // 1. 若搜索结果列表可见，点击返回优先隐藏列表、显示历史
        if (resultRecycler != null && resultRecycler.getVisibility() == View.VISIBLE) {
            historyLayout.setVisibility(View.VISIBLE);
            resultRecycler.setVisibility(View.GONE);
        } else {
            // 2. 若已在历史页面，点击返回退出当前 Activity
            super.onBackPressed();
        }
    }


}
