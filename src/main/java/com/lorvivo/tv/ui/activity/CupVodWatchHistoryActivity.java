/*
 * Shows the stored watch history, fetching fresh details for it from the server. init wires the
 * title bar, the edit-mode bottom bar and the pull-to-refresh view to listeners that receive this
 * activity, then registers an observer on the view model's detailListData before loadHistory runs.
 * loadHistory reads local records from RecordStore, joins their ids and issues a GET whose result
 * the callback passes into the view model, where the observer picks it up. The list stays
 * invisible until data or an empty state is known.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.adapter.CupVodHistoryAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellevo.app.cn.R;

import app.statusbar.StatusBarUtils;

import app.listeners.ActivityStateObserver;
import app.listeners.DeleteSelectedHistoryListener;
import app.listeners.SelectAllHistoryListener;
import app.listeners.VodHistoryItemClickListener;
import app.listeners.VodHistoryRefreshListener;
import app.listeners.WatchHistoryCloseClickListener;
import app.listeners.WatchHistoryEditToggleListener;

import app.model.VodInfo;

import app.source.callback.KeyedListCallback;

import java.util.ArrayList;

import request.GetRequest;

import util.LoadingDialogHelper;

import s2.RecordStore;

public class CupVodWatchHistoryActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Scoped to this activity through ViewModelProvider, so the request callback and the observer
     * share this same instance.
     */
    public SourceViewModel viewModel;
    /**
     * Replaced with a fresh RecordStore snapshot on every loadHistory call rather than edited in
     * place.
     */
    public ArrayList<VodInfo> historyList;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout  bottomLayout;
    public RelativeLayout backLayout;
    public TextView titleText,rightText,selectAllText,deleteText;
    public CupVodHistoryAdapter historyAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_vod_watch_history;
    }
    @Override
    public final void init() {

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        Intent data = getIntent();
        if (data != null) {
            data.getExtras();
        }
        backLayout = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tv_right);
        refreshLayout = findViewById(R.id.smartRefresh);
        recyclerView = findViewById(R.id.rv_vod_history_list);
        bottomLayout = findViewById(R.id.layout_bottom);
        selectAllText = findViewById(R.id.tv_select_all);
        deleteText = findViewById(R.id.tv_del);

        LayoutInflater mInflater = LayoutInflater.from(activity);
        // Inflated with no parent because the adapter attaches it as its empty view when the data
        // list is empty.
        View view = mInflater.inflate(R.layout.layout_common_no_data, null);
        //--- 初始化
        historyAdapter = new CupVodHistoryAdapter();
        recyclerView.setAdapter(historyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        historyAdapter.setEmptyView(view);


        titleText.setText("观看记录");
        rightText.setText("管理");
        // Hidden at first so the empty view does not flash before the request finishes; in this
        // class only the empty-history branch of loadHistory shows it again.
        recyclerView.setVisibility(View.INVISIBLE);
        rightText.setVisibility(View.VISIBLE);

        backLayout.setOnClickListener(new WatchHistoryCloseClickListener(this));
        rightText.setOnClickListener(new WatchHistoryEditToggleListener(this));
        selectAllText.setOnClickListener(new SelectAllHistoryListener(this));
        deleteText.setOnClickListener(new DeleteSelectedHistoryListener(this));
        refreshLayout.setOnRefreshListener(new VodHistoryRefreshListener(this));
        historyAdapter.setOnItemClickListener(new VodHistoryItemClickListener(this));

        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        // Registered before loadHistory so that a result posted by the callback, or the null
        // posted on failure, always has an observer.
        viewModel.detailListData.observe(this, new ActivityStateObserver(this, 8));

        loadHistory();
    }

    /**
     * Can be called again at any time; it rebuilds the id list from the current store, so records
     * deleted in between are left out of the request.
     */
    public final void loadHistory() {
        // Produces a comma list in store order; for records with ids 12 and 34 the loop yields
        // "12,34", and the first id is taken without a comma.
        String ids = "";
        historyList = RecordStore.getAll();
        for (VodInfo item : historyList) {
            if (TextUtils.isEmpty(ids))
                ids = item.id;
            else
                ids = ids + "," + item.id;
        }

        // An empty store means no ids, so no request is made: the list is shown with empty data,
        // which brings up the no-data view, and no loading dialog appears.
        if (TextUtils.isEmpty(ids)) {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            historyAdapter.setNewData(new ArrayList<>());
            return;
        }

        // The loading dialog is shown only on the request path.
        LoadingDialogHelper.getInstance().showLoading(this.activity);
        try {
            // The base query string comes first, so ids and limit are appended with a leading
            // ampersand and the server is asked for at most 50 entries.
            String params = SourceViewModel.buildQueryString() + "&ids=" + ids + "&limit=50";
            String url = k_2.apiBase() + "/api/app/vodHistory" + params;
            // KeyedListCallback gets both the view model and the ids string, which lets it match
            // the response to this request before publishing to detailListData.
            new GetRequest<>(url).execute(new KeyedListCallback(viewModel, ids));
        } catch (Exception e) {
            e.printStackTrace();
            // Posting null on failure still triggers the observer, so the screen can leave its
            // loading state even when the request could not be built.
            viewModel.detailListData.postValue(null);
        }
    }

}
