/*
 * Shows a paged list of notices requested with an empty "type" value. initView wires the refresh
 * layout, the RecyclerView and its CupNoticeListAdapter, attaches refresh, load-more and
 * item-click listener objects built with this fragment, and subscribes NoticeSystemObserver to the
 * view model's recommendData. Only after that does it ask for the first page. loadNoticeList
 * encrypts one request for the page in pageNo and gives the response to a TypedDataCallback
 * holding the view model. The request dereferences viewModel, so initView must have set it first.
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

import app.callback.RefreshListener;
import app.callback.NoticeSystemLoadMore;
import app.callback.NoticeSystemItemClick;
import app.callback.NoticeSystemObserver;

import app.view.EmptyLoadMoreView;

import util.CryptoUtil;
import util.LoadingDialogHelper;

import app.source.callback.TypedDataCallback;

import request.HttpRequest;

public class CupNoticeSystemFragment extends BaseLazyFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CupNoticeListAdapter adapter;
    public SourceViewModel viewModel;
    /**
     * Public page counter, starting at 1, that loadNoticeList copies into the "page" parameter at
     * the moment of each call.
     */
    public int pageNo;
    public int totalCount;

    public CupNoticeSystemFragment() {
        this.pageNo = 1;
        this.totalCount = 0;
    }

    @Override
    public final void initView() {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        this.refreshLayout = smartRefreshLayout;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_notice_list);
        this.recyclerView = recyclerView;
        // View.INVISIBLE (4): the list is hidden but still takes its space in the layout.
        recyclerView.setVisibility(4);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_no_data, null);
        CupNoticeListAdapter cupNoticeListAdapter = new CupNoticeListAdapter();
        this.adapter = cupNoticeListAdapter;
        this.recyclerView.setAdapter(cupNoticeListAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.recyclerView.setNestedScrollingEnabled(false);
        this.adapter.setEmptyView(inflate);
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this, 1));
        this.adapter.setOnLoadMoreListener(new NoticeSystemLoadMore(this), this.recyclerView);
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        EmptyLoadMoreView videoAutoViewAnimator = new EmptyLoadMoreView();
        baseQuickAdapter.setLoadMoreView(videoAutoViewAnimator);
        this.adapter.setOnItemClickListener(new NoticeSystemItemClick(this));
        // Registers NoticeSystemObserver only once per fragment instance, even if initView runs
        // again. The view model comes from ViewModelProvider(this), so it lives as long as this
        // fragment.
        if (this.viewModel == null) {
            SourceViewModel viewModel = (SourceViewModel) new ViewModelProvider(this).get(SourceViewModel.class);
            this.viewModel = viewModel;
            viewModel.recommendData.observe(this, new NoticeSystemObserver(this));
        }
        loadNoticeList();
    }

    /**
     * Builds the same kind of request as the message list, but with "type" set to the empty
     * string. For pageNo 1 the encrypted JSON holds "type":"" and "page":"1" with the common
     * parameters.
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
            commonParams.put("type", "");
            commonParams.put("page", "" + i);
            // the parameters are sent encrypted as the single "data" field
            String data = CryptoUtil.encrypt(new Gson().toJson(commonParams));
            HttpRequest httpRequest = new HttpRequest(url);
            httpRequest.params("data", data, new boolean[0]);
            httpRequest.execute(new TypedDataCallback(viewModel, 0));
        } catch (Exception exception) {
            exception.printStackTrace();
            viewModel.recommendData.postValue(null);
        }
    }

    @Override
    public final int getLayoutId() { return R.layout.fragment_cup_notice_system; }
}
