/*
 * Shows a pull-to-refresh list of topics, one page per request, along with an ad entry read from
 * the global config. initView wires the list, refresh, load-more and item-click listeners, each
 * given this fragment. It registers TopicDataObserver on the fragment-scoped view model's
 * noticeData and then calls loadTopics. loadTopics rebuilds topicAd, shows a loading dialog and
 * sends a GET request whose callback is bound to the same view model, so results reach the list
 * through noticeData.
 */
package com.lorvivo.tv.ui.fragment;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.CupChannelVodTopicAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellevo.app.cn.R;

import java.util.List;

import app.callback.TopicDataObserver;
import app.callback.TopicItemClickListener;
import app.callback.TopicLoadMoreListener;
import app.callback.TopicRefreshListener;

import app.model.InitResponse;
import app.model.VodListResponse;
import request.GetRequest;
import app.request.SourceRequestCallback;
import app.tool.AppUtils;
import app.view.EmptyLoadMoreView;
import app.widget.WidgetUtils;

import util.AdPolicy;
import util.LoadingDialogHelper;

public class CupChannelTopicFragment extends BaseLazyFragment {

    public RecyclerView topicRecycler;
    public CupChannelVodTopicAdapter topicAdapter;
    public SourceViewModel viewModel;
    public SmartRefreshLayout refreshLayout;
    /**
     * loadTopics reads pageNo each time it runs to pick the page; both fields are public, so
     * listeners holding this fragment can reach them.
     */
    public int pageNo = 1, loadCount = 0;
    /**
     * Built by loadTopics; null after a load in which the config's topic ad list is null or empty.
     */
    public VodListResponse.AdItem topicAd;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_channel_topic;
    }

    @Override
    public final void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        topicRecycler = (RecyclerView) findViewById(R.id.rv_topic_list);
        topicAdapter = new CupChannelVodTopicAdapter();
        topicRecycler.setAdapter(topicAdapter);
        topicRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        topicRecycler.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(new TopicRefreshListener(this, 0));
        topicAdapter.setOnLoadMoreListener(new TopicLoadMoreListener(this), topicRecycler);
        topicAdapter.setLoadMoreView(new EmptyLoadMoreView());
        topicAdapter.setOnItemClickListener(new TopicItemClickListener(this));
        // The guard sets up the view model and its noticeData observer only once per instance,
        // avoiding duplicate observers if initView runs again.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
            viewModel.noticeData.observe(this, new TopicDataObserver(this));
        }
        loadTopics();
    }

    /**
     * Each call rebuilds topicAd from the current config and then requests the page held in
     * pageNo.
     */
    public final void loadTopics() {
        InitResponse initResponse = AppUtils.configHolder;
        if (initResponse != null) {
            InitResponse.AdConfig adConfig = initResponse.getAdvConfig();
            if (adConfig != null) {
                List<InitResponse.AdConfig.SplashAd> lstTopic = adConfig.getTopic();
                VodListResponse.AdItem newAdItem = null;
                if (lstTopic != null && lstTopic.size() != 0) {
                    InitResponse.AdConfig.SplashAd adItem = null;
                    // Same choice as the other ad lists: the second entry when there are two or
                    // more and AdPolicy.isAdFree() is false, falling back to the first if its
                    // image is empty; otherwise the first.
                    if (lstTopic.size() >= 2 && !AdPolicy.isAdFree()) {
                        adItem = lstTopic.get(1);
                        if (TextUtils.isEmpty(adItem.getAdvImage())) adItem = lstTopic.get(0);
                    } else {
                        adItem = lstTopic.get(0);
                    }
                    if (adItem != null) {
                        String adId = adItem.getAdvAdpId();
                        int showType = WidgetUtils.parseIntSafe(adItem.getAdvShowType());
                        InitResponse.AdConfig.SplashAd.AdSize adSize = adItem.getAdvSize();
                        // A parsed show type of 1 makes it a banner; width and height are set only
                        // when the entry has a size.
                        boolean isBanner = showType == 1;
                        newAdItem = new VodListResponse.AdItem();
                        newAdItem.setAdId(adId);
                        newAdItem.setBanner(isBanner);
                        newAdItem.setAdvImg(adItem.getAdvImage());
                        newAdItem.setAdvLinkUrl(adItem.getAdvLink());
                        if (adSize != null) {
                            newAdItem.setHeight(WidgetUtils.parseIntSafe(adSize.getHeight()));
                            newAdItem.setWidth(WidgetUtils.parseIntSafe(adSize.getWidth()));
                        }
                        newAdItem.setItemType(1);
                    }
                }
                // Set even when no entry was chosen, which clears the previous ad; skipped
                // entirely if the config or its ad config is null.
                topicAd = newAdItem;
            }
        }
        LoadingDialogHelper.getInstance().showLoading(mContext);
        // The request and its callback use these local copies of the view model and page number.
        SourceViewModel viewModel = this.viewModel;
        int pageNo = this.pageNo;
        try {
            // The page is appended to the shared query string; with pageNo 2, the URL ends in
            // /api/app/topic, then that string, then &page=2.
            String query = SourceViewModel.buildQueryString() + "&page=" + pageNo;
            String url = k_2.apiBase() + "/api/app/topic" + query;
            new GetRequest<>(url).execute(new SourceRequestCallback(viewModel, 0));
        } catch (Exception e) {
            e.printStackTrace();
            viewModel.noticeData.postValue(null);
        }
    }
}
