/*
 * Builds a home-style page: a carousel fed from bannerData, a horizontal topic list,
 * pull-to-refresh, and a LinearLayout that ad views are appended to. initView only wires views,
 * listeners and two observers, on classListData and homeData, of a fragment-scoped view model; it
 * sends no request itself. The static loadAdBanner reads the topic-index ad config and picks one
 * entry for the given position. It then appends either an ad-filled container or a local image to
 * containerLayout.
 */
package com.lorvivo.tv.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import app.listeners.TopicOpenClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;

import app.tool.AppUtils;
import app.widget.WidgetUtils;

import com.bumptech.glide.Glide;
import com.lorvivo.tv.base.App;
import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.BannerHomeAdapter;
import com.lorvivo.tv.ui.adapter.HomeTopicVodAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellevo.app.cn.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import app.callback.CopyTextClickListener;
import app.callback.HomeBannerAndRefreshListener;
import app.callback.HomeModuleObserver;
import app.callback.MultiTypeObserver;
import app.callback.RefreshListener;

import app.model.InitResponse;
import app.model.TopicItem;

import util.AdPolicy;
import app.ad.StringUtils;

public class CupCommonFragment extends BaseLazyFragment implements View.OnClickListener {

    public Banner banner;
    public SmartRefreshLayout refreshLayout;
    public HomeTopicVodAdapter topicAdapter;
    public RecyclerView topicRecycler;
    public SourceViewModel viewModel;
    public BannerHomeAdapter bannerAdapter;
    /**
     * Passed to BannerHomeAdapter when initView builds it; assigning a new list to this field
     * later does not reach that adapter.
     */
    public List<TopicItem> bannerData = new ArrayList<>();
    /**
     * loadAdBanner appends ad views here; nothing in this class removes them, so each call adds
     * one more.
     */
    public LinearLayout containerLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_common;
    }

    @Override
    public final void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        containerLayout = (LinearLayout) findViewById(R.id.layout_container);
        banner = (Banner) findViewById(R.id.banner);
        topicRecycler = (RecyclerView) findViewById(R.id.rv_topic_list);
        topicAdapter = new HomeTopicVodAdapter();
        topicRecycler.setAdapter(topicAdapter);
        topicRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        getActivity();
        bannerAdapter = new BannerHomeAdapter(bannerData);
        banner.setAdapter(bannerAdapter);
        // Registers the carousel as a lifecycle observer of this fragment, so it receives the
        // fragment's lifecycle events.
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new RectangleIndicator(getActivity()));
        banner.addPageTransformer(new CompositePageTransformer());
        banner.setScrollTime(300);
        // Carousel taps and pull-to-refresh use listener classes that take this fragment plus an
        // integer argument, 1 and 0 here.
        banner.setOnBannerListener(new HomeBannerAndRefreshListener(this, 1));
        refreshLayout.setOnRefreshListener(new RefreshListener(this, 0));
        topicAdapter.setOnItemClickListener(new TopicOpenClickListener(this, 4));
        // The guard registers the view model and both observers only once per instance; a repeat
        // would add duplicate observers.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
            viewModel.classListData.observe(this, new MultiTypeObserver(this, 0));
            viewModel.homeData.observe(this, new HomeModuleObserver(this));
        }
    }

    @Override
    public final void onClick(View v) {
        // Clicks on the view are briefly disabled through WidgetUtils before anything else.
        WidgetUtils.disableClicksBriefly(v);
        v.getId();
    }

    /**
     * Static, with the fragment passed explicitly. Position 0 selects bannerAdv1 and any other
     * value selects bannerAdv2, so 1 or 3 both give bannerAdv2. Does nothing when the config, its
     * ad config, the topic index or the chosen list is null or empty.
     */
    public static void loadAdBanner(CupCommonFragment cupCommonFragment, int position) {
        InitResponse initResponse = AppUtils.configHolder;
        if (initResponse != null) {
            InitResponse.AdConfig adConfig = initResponse.getAdvConfig();
            if (adConfig != null) {
                InitResponse.AdConfig.TopicIndex topicIndex = adConfig.getTopicIndexList();
                if (topicIndex != null) {
                    List<InitResponse.AdConfig.TopicIndex.TopicBannerAd> lstBanner = position == 0 ? topicIndex.getBannerAdv1() : topicIndex.getBannerAdv2();
                    if (lstBanner != null && lstBanner.size() != 0) {
                        InitResponse.AdConfig.TopicIndex.TopicBannerAd bannerItem = null;
                        // Entry choice matches the other ad lists: the second entry if there are
                        // at least two and AdPolicy.isAdFree() is false, unless its image is
                        // empty; otherwise the first. With one entry, index 0 is always used.
                        if (lstBanner.size() >= 2 && !AdPolicy.isAdFree()) {
                            bannerItem = lstBanner.get(1);
                            if (TextUtils.isEmpty(bannerItem.getAdvImage())) {
                                bannerItem = lstBanner.get(0);
                            }
                        } else {
                            bannerItem = lstBanner.get(0);
                        }
                        if (bannerItem != null) {
                            // With no image, a container layout is inflated and its
                            // layout_banner_container is handed to StringUtils.showAdBanner with
                            // the ad id, the parsed width and the banner flag (show type 1). The
                            // whole container is then appended to fill the parent in both
                            // directions.
                            if (TextUtils.isEmpty(bannerItem.getAdvImage())) {
                                String adId = bannerItem.getAdvAdpId();
                                int width = 0;
                                InitResponse.AdConfig.TopicIndex.TopicBannerAd.AdSize adSize = bannerItem.getAdvSize();
                                if (adSize != null) {
                                    width = WidgetUtils.parseIntSafe(adSize.getWidth());
                                    WidgetUtils.parseIntSafe(adSize.getHeight());
                                }
                                int showType = WidgetUtils.parseIntSafe(bannerItem.getAdvShowType());
                                boolean isBanner = showType == 1;
                                View bannerContainer = LayoutInflater.from(cupCommonFragment.mContext).inflate(R.layout.layout_ad_banner_container, null);
                                RelativeLayout bannerView = bannerContainer.findViewById(R.id.layout_banner_container);
                                StringUtils.showAdBanner(cupCommonFragment.mContext, adId, bannerView, width, isBanner, false);
                                // 设置布局参数
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT
                                );
                                cupCommonFragment.containerLayout.addView(bannerContainer, params);
                            } else {
                                // With an image, a local view is used instead: Glide loads the
                                // image into iv_adv, a tap goes to CopyTextClickListener with the
                                // fragment and the entry, and the view is appended at full width
                                // and wrapped height.
                                String image = bannerItem.getAdvImage();
                                if (TextUtils.isEmpty(image)) return;
                                View bannerView = LayoutInflater.from(cupCommonFragment.mContext).inflate(R.layout.layout_ad_banner_local_container, null);
                                ImageView imageView = bannerView.findViewById(R.id.iv_adv);
                                imageView.setOnClickListener(new CopyTextClickListener(cupCommonFragment, bannerItem));
                                Log.d("photo", "advImage: " + image);
                                Glide.with(App.instance).load(image).into(imageView);
                                // 设置布局参数
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT
                                );
                                cupCommonFragment.containerLayout.addView(bannerView, params);
                            }
                        }
                    }
                }
            }
        }
    }
}
