/*
 * Shows a paged list of notices requested with type "1". initView wires the refresh layout, the
 * RecyclerView and its CupNoticeListAdapter, attaches listener objects built with this fragment,
 * subscribes NoticeMsgObserver to the view model's hotData, and then requests the first page.
 * loadNoticeList sends one encrypted request for the page held in pageNo and hands the response to
 * a DownloadCallback that holds the view model. initView has to run first, because loadNoticeList
 * reads viewModel without a null check.
 */
package com.lorvivo.tv.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.CupNoticeListAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellevo.app.cn.R;

import java.util.HashMap;

import app.callback.HomeBannerAndRefreshListener;
import app.callback.NoticeLoadMoreListener;
import app.callback.NoticeItemClickListener;
import app.callback.NoticeMsgObserver;

import app.view.EmptyLoadMoreView;

import util.CryptoUtil;
import util.LoadingDialogHelper;

import app.source.callback.DownloadCallback;

import request.HttpRequest;

public class CupNoticeMsgFragment extends BaseLazyFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CupNoticeListAdapter adapter;
    public SourceViewModel viewModel;
    /**
     * Page number sent as the "page" parameter. It starts at 1 and is public, so code outside this
     * class can change it between calls to loadNoticeList.
     */
    public int pageNo;
    public int totalCount;

    public CupNoticeMsgFragment() {
        this.pageNo = 1;
        this.totalCount = 0;
    }

    @Override
    public final void initView() {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        this.refreshLayout = smartRefreshLayout;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_notice_list);
        this.recyclerView = recyclerView;
        recyclerView.setVisibility(4);
        // Inflated with no parent, so it gets no layout params from a container. The adapter
        // displays it in place of rows when it holds no items.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_no_data, null);
        CupNoticeListAdapter cupNoticeListAdapter = new CupNoticeListAdapter();
        this.adapter = cupNoticeListAdapter;
        this.recyclerView.setAdapter(cupNoticeListAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.recyclerView.setNestedScrollingEnabled(false);
        this.adapter.setEmptyView(inflate);
        this.refreshLayout.setOnRefreshListener(new HomeBannerAndRefreshListener(this, 0));
        this.adapter.setOnLoadMoreListener(new NoticeLoadMoreListener(this), this.recyclerView);
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        EmptyLoadMoreView videoAutoViewAnimator = new EmptyLoadMoreView();
        baseQuickAdapter.setLoadMoreView(videoAutoViewAnimator);
        this.adapter.setOnItemClickListener(new NoticeItemClickListener(this));
        // The null check stops initView from adding a second observer on hotData if it runs again
        // for the same fragment. ViewModelProvider(this) scopes the view model to this fragment.
        if (this.viewModel == null) {
            SourceViewModel viewModel = (SourceViewModel) new ViewModelProvider(this).get(SourceViewModel.class);
            this.viewModel = viewModel;
            viewModel.hotData.observe(this, new NoticeMsgObserver(this));
        }
        loadNoticeList();
    }

    /**
     * Shows the loading dialog, then takes the common parameters and adds "type" and "page". Gson
     * turns them into JSON, and CryptoUtil encrypts that JSON before it is posted. For pageNo 2
     * the JSON carries "type":"1" and "page":"2" beside the common entries.
     */
    public final void loadNoticeList() {
        LoadingDialogHelper.getInstance().getClass();
        LoadingDialogHelper.show(this.mContext);
        SourceViewModel viewModel = this.viewModel;
        int i = this.pageNo;
        viewModel.getClass();
        try {
            String url = k_2.apiBase() + "/api/app/noticeList";
            HashMap commonParams = SourceViewModel.commonParams();
            commonParams.put("type", "1");
            commonParams.put("page", "" + i);
            // the parameters are sent encrypted as the single "data" field
            String data = CryptoUtil.encrypt(new Gson().toJson(commonParams));
            HttpRequest httpRequest = new HttpRequest(url);
            httpRequest.params("data", data, new boolean[0]);
            httpRequest.execute(new DownloadCallback(viewModel, 0));
        } catch (Exception exception) {
            exception.printStackTrace();
            viewModel.hotData.postValue(null);
        }
    }

    @Override
    public final int getLayoutId() { return R.layout.fragment_cup_notice_msg; }
}
