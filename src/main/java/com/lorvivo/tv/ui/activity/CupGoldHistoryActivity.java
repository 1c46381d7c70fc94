/*
 * Shows the user's gold history as a RecyclerView inside a SmartRefreshLayout, with
 * pull-to-refresh and load-more handled by listener objects built with this activity. loadHistory
 * shows a loading dialog and sends the current page with the common parameters to
 * /api/user/clogList. Its callback is given the view model. GoldHistoryDataObserver watches
 * favoriteData, which the failure path sets to null.
 */
package com.lorvivo.tv.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.qos.logback.classic.spi.k_2;

import app.listeners.GoldHistoryCloseListener;
import app.listeners.GoldHistoryDataObserver;
import app.listeners.GoldHistoryLoadMoreListener;
import app.listeners.GoldHistoryRefreshListener;
import app.source.callback.DownloadCallback;
import app.statusbar.StatusBarUtils;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.adapter.CupGoldHistoryListAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellevo.app.cn.R;

import request.HttpRequest;

import java.util.HashMap;

import util.CryptoUtil;
import util.LoadingDialogHelper;

public class CupGoldHistoryActivity extends BaseActivity {

    /**
     * Page number that loadHistory reads on every call; it starts at 1, so any change must happen
     * before loadHistory runs.
     */
    public int page = 1;
    public int totalCount = 0;

    public RecyclerView historyList;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout backLayout;
    public TextView titleView;
    public TextView inviteNumView;
    public TextView activeNumView;
    public TextView incomeNumView;
    public SourceViewModel viewModel;
    public CupGoldHistoryListAdapter historyAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_gold_history;
    }

    /**
     * Shows the loading dialog before building the request; this method never closes it, including
     * when the catch posts null to favoriteData.
     */
    public final void loadHistory() {
        LoadingDialogHelper.getInstance().show(activity);
        try {
            String url = k_2.apiBase() + "/api/user/clogList";
            HashMap map = SourceViewModel.commonParams();
            // Sent as a string, e.g. page 3 becomes "3" in the JSON before encryption.
            map.put("page", "" + page);
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new DownloadCallback(viewModel, 2));
        } catch (Exception e) {
            e.printStackTrace();
            viewModel.favoriteData.postValue(null);
        }
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);

        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        inviteNumView = (TextView) findViewById(R.id.tv_invite_num);
        activeNumView = (TextView) findViewById(R.id.tv_active_num);
        incomeNumView = (TextView) findViewById(R.id.tv_income_num);
        historyList = (RecyclerView) findViewById(R.id.rv_gold_history);
        // The list starts invisible, and nothing in init makes it visible.
        historyList.setVisibility(View.INVISIBLE);
        // Inflated with a null parent, so layout params on the empty view's root are not applied.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_no_data, null);

        historyAdapter = new CupGoldHistoryListAdapter();
        historyList.setAdapter(historyAdapter);

        historyList.setLayoutManager(new LinearLayoutManager(activity));
        // With nested scrolling off, the list does not dispatch nested scroll events to its
        // parents.
        historyList.setNestedScrollingEnabled(false);

        historyAdapter.setEmptyView(emptyView);

        titleView.setText("金币记录");

        backLayout.setOnClickListener(new GoldHistoryCloseListener(this));
        refreshLayout.setOnRefreshListener(new GoldHistoryRefreshListener(this));
        historyAdapter.setOnLoadMoreListener(new GoldHistoryLoadMoreListener(this), historyList);


        // viewModel is assigned and observed before the first loadHistory, because that method's
        // catch path posts to favoriteData.
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        viewModel.favoriteData.observe(this, new GoldHistoryDataObserver(this));
        loadHistory();
    }
}
