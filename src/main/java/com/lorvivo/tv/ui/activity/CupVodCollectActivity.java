/*
 * Lists the user's saved videos with paging, pull-to-refresh, and manage, select-all and delete
 * controls. init binds the views, gives the adapter an empty-state layout and wires each control
 * to its listener. It then observes favHistoryData and favDeleteData and calls loadFavorites.
 * loadFavorites sends the current page with the common parameters as one encrypted request whose
 * callback receives the view model.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ConfirmCallback;
import app.listeners.VodCollectCloseListener;
import app.listeners.VodCollectDeleteClick;
import app.listeners.VodCollectItemClickListener;
import app.listeners.VodCollectLoadMoreListener;
import app.listeners.VodCollectManageListener;
import app.listeners.VodCollectObserver;
import app.listeners.VodCollectObserver2;
import app.listeners.VodCollectSelectAllClick;
import app.source.callback.DownloadCallback;
import app.statusbar.StatusBarUtils;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.adapter.CupVodFavHistoryAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellevo.app.cn.R;

import java.util.HashMap;

import request.HttpRequest;

import util.CryptoUtil;
import util.LoadingDialogHelper;

public class CupVodCollectActivity extends BaseActivity {
    public RelativeLayout backLayout;
    public TextView titleView, manageView;
    public RecyclerView favRecycler;
    public CupVodFavHistoryAdapter favAdapter;
    public LinearLayout bottomLayout;
    public TextView selectAllView, deleteView;
    public SourceViewModel viewModel;
    /**
     * Page sent by loadFavorites; it starts at 1, and the method reads this field instead of
     * taking an argument, so any change must be made before calling it.
     */
    public int page = 1;
    public int pageSize = 0;
    public SmartRefreshLayout refreshLayout;
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_vod_collect;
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
        titleView = findViewById(R.id.tv_title);
        manageView = findViewById(R.id.tv_right);
        refreshLayout = findViewById(R.id.smartRefresh);
        favRecycler = findViewById(R.id.rv_vod_fav_list);
        bottomLayout = findViewById(R.id.layout_bottom);
        selectAllView = findViewById(R.id.tv_select_all);
        deleteView = findViewById(R.id.tv_del);
        // Inflated without a parent and handed to the adapter, which shows it when the list has no
        // items.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_common_no_data, null);
        favAdapter = new CupVodFavHistoryAdapter();
        favRecycler.setAdapter(favAdapter);
        favRecycler.setLayoutManager(new LinearLayoutManager(activity));
        favRecycler.setNestedScrollingEnabled(false);
        favAdapter.setEmptyView(emptyView);
        titleView.setText("我的收藏");
        manageView.setText("管理");
        // The list starts invisible while the first page loads.
        favRecycler.setVisibility(View.INVISIBLE);
        manageView.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new VodCollectCloseListener(this));
        manageView.setOnClickListener(new VodCollectManageListener(this));
        selectAllView.setOnClickListener(new VodCollectSelectAllClick(this));
        deleteView.setOnClickListener(new VodCollectDeleteClick(this));
        refreshLayout.setOnRefreshListener(new ConfirmCallback(this, 0));
        // Load-more is attached together with favRecycler so the adapter can detect when the
        // list's end is reached.
        favAdapter.setOnLoadMoreListener(new VodCollectLoadMoreListener(this), favRecycler);
        favAdapter.setOnItemClickListener(new VodCollectItemClickListener(this));


        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        viewModel.favHistoryData.observe(this, new VodCollectObserver(this));
        viewModel.favDeleteData.observe(this, new VodCollectObserver2(this));
        loadFavorites();

    }

    public final void loadFavorites() {
        // The loading dialog is shown on every call, including requests for later pages.
        LoadingDialogHelper.getInstance().show(activity);
        try {
            String url = k_2.apiBase() + "/api/app/favHistory";
            HashMap map = SourceViewModel.commonParams();
            // Example: with page at 2 the map gains page "2" before it is serialized and
            // encrypted.
            map.put("page", "" + page);
            // the request parameters are sent encoded in a single "data" field
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new DownloadCallback(viewModel, 7));
        } catch (Exception e) {
            e.printStackTrace();
            // When the request cannot be built, null is posted so the favHistoryData observer
            // still receives a value.
            viewModel.favHistoryData.postValue(null);
        }

    }


}
