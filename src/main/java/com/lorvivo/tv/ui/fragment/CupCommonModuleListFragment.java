/*
 * Shows one category's home page: a banner slideshow, a horizontal row of topics and a vertical
 * list of modules under a pull-to-refresh layout. initView binds the views and adapters, creates
 * the SourceViewModel once, subscribes observers to its classListData and homeData, and then calls
 * loadBannerAndTopics. That method sends two HTTP requests, one for the slideshow and one for the
 * topic index, and their callbacks receive the view model. If building or sending a request
 * throws, null is posted to the matching LiveData instead, so its observer still gets a value.
 * selectItem is static and reads only the global configuration, never the fragment's own fields.
 */
package com.lorvivo.tv.ui.fragment;

import app.tool.AppUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import app.listeners.TopicOpenClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;

import app.widget.WidgetUtils;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.BannerHomeAdapter;
import com.lorvivo.tv.ui.adapter.CupCommonModuleListAdapter;
import com.lorvivo.tv.ui.adapter.HomeTopicVodAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellevo.app.cn.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.callback.HomeBannerAndRefreshListener;
import app.callback.FragmentDataObserver2;
import app.callback.ModuleListObserver;
import app.callback.TopicRefreshListener;

import app.model.HomeConfig;
import app.model.InitResponse;
import app.model.InitResponse.AdConfig;
import app.model.InitResponse.AdConfig.TopicIndex;
import app.model.InitResponse.AdConfig.TopicIndex.TopicBannerAd;
import app.model.TopicItem;

import util.LoadingDialogHelper;
import util.ActivityStack;
import util.AdPolicy;

import request.HttpRequest;

import app.source.callback.TopicIndexCallback;
import app.source.callback.ClassListCallback;

public class CupCommonModuleListFragment extends
        BaseLazyFragment implements View.OnClickListener {

    /**
     * Must be set before initView runs, because loadBannerAndTopics reads its type id with no null
     * check.
     */
    public HomeConfig.TypeItem category;
    public RecyclerView topicList, modelList;

    public Banner banner;
    public HomeTopicVodAdapter homeTopicAdapter;
    public CupCommonModuleListAdapter moduleAdapter;
    public SourceViewModel sourceViewModel;
    /**
     * This same list instance is passed to BannerHomeAdapter in initView, so the banner reads
     * whatever this field holds.
     */
    public List<TopicItem> bannerItems = new ArrayList<>();
    public BannerHomeAdapter bannerAdapter;
    public SmartRefreshLayout refreshLayout;

    // Picks the banner ad of the given slot; the second entry is preferred when it has an image.
    public static TopicBannerAd selectItem(CupCommonModuleListFragment fragment, int position) {
        TopicBannerAd selected = null;
        InitResponse config = AppUtils.configHolder;
        if (config != null) {
            AdConfig advConfig = config.getAdvConfig();
            if (advConfig != null) {
                TopicIndex topicIndex = advConfig.getTopicIndexList();
                if (topicIndex != null) {
                    List<TopicBannerAd> ads;
                    // Slot 0 maps to getBannerAdv1, and any other position maps to getBannerAdv2.
                    if (position == 0) {
                        ads = topicIndex.getBannerAdv1();
                    } else ads = topicIndex.getBannerAdv2();
                    if (ads != null && ads.size() != 0) {
                        // The second ad is considered only when the list has at least two entries
                        // and AdPolicy.useDefaultAd() is false. Otherwise the first entry is used,
                        // and a null or empty list leaves the result null.
                        if (ads.size() > 1 && !AdPolicy.useDefaultAd()) {
                            selected = ads.get(1);
                            // For example, with two ads where the second has an empty image,
                            // ads.get(1) is replaced by ads.get(0).
                            if (TextUtils.isEmpty(selected.getAdvImage()))
                                selected = ads.get(0);
                        } else selected = ads.get(0);
                    }
                }
            }
        }
        return selected;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_common_model_list;
    }

    @Override
    public final void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        banner = (Banner) findViewById(R.id.banner);
        topicList = (RecyclerView) findViewById(R.id.rv_topic_list);
        modelList = (RecyclerView) findViewById(R.id.rv_model_list);
        homeTopicAdapter = new HomeTopicVodAdapter();
        moduleAdapter = new CupCommonModuleListAdapter();

        topicList.setAdapter(homeTopicAdapter);
        // The topic row scrolls horizontally without reversed layout, while modelList below uses
        // the default vertical manager.
        topicList.setLayoutManager(new LinearLayoutManager(this.mContext, RecyclerView.HORIZONTAL, false));
        modelList.setAdapter(moduleAdapter);
        modelList.setLayoutManager(new LinearLayoutManager(this.mContext));
        bannerAdapter = new BannerHomeAdapter(bannerItems);
        banner.setAdapter(bannerAdapter);
        // Registers the fragment as the banner's lifecycle owner so the banner can react to the
        // fragment's lifecycle events.
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new RectangleIndicator(getActivity()));
        banner.addPageTransformer(new CompositePageTransformer());
        banner.setScrollTime(300);
        banner.setOnBannerListener(new HomeBannerAndRefreshListener(this, 2));
        refreshLayout.setOnRefreshListener(new TopicRefreshListener(this, 1));
        homeTopicAdapter.setOnItemClickListener(new TopicOpenClickListener(this, 5));
        // Creates and observes the view model only while the field is still null, so a repeat
        // initView does not add duplicate observers.
        if (sourceViewModel == null) {
            sourceViewModel = new ViewModelProvider(this).get(SourceViewModel.class);
            sourceViewModel.classListData.observe(this, new FragmentDataObserver2(this, 0));
            sourceViewModel.homeData.observe(this, new ModuleListObserver(this));
        }
        // The first load runs as soon as the views are wired. The refresh listener on
        // refreshLayout is installed above, before this call.
        loadBannerAndTopics();
    }

    public final void loadBannerAndTopics() {
        String type = category.getTypeId();
        // Type "101" is requested as "0"
        if (Objects.equals(category.getTypeId(), "101")) type = "0";
        SourceViewModel viewModel = this.sourceViewModel;
        try {
            // The common query string from SourceViewModel is extended with the category type,
            // already remapped above.
            String params = SourceViewModel.buildQueryString() + "&type=" + type;
            String url = k_2.apiBase() + "/api/app/slideshow" + params;
            new HttpRequest<>(url).execute(new ClassListCallback(viewModel));
        } catch (Exception e) {
            e.printStackTrace();
            // Posting null lets the classListData observer handle a failed setup the same way as
            // an empty response.
            viewModel.classListData.postValue(null);
        }
        try {
            Log.d("12121212", "getTopicIndexList   1   ---  type:" + type);
            String params = SourceViewModel.buildQueryString() + "&type=" + type;
            // Uses the top entry of ActivityStack as the dialog's host. If the stack is empty,
            // lastElement throws, and control reaches the catch block below.
            Activity activity = (Activity) ActivityStack.activities.lastElement();
            LoadingDialogHelper.getInstance().showLoading(activity);
            String url = k_2.apiBase() + "/api/app/topicIndexList" + params;
            new HttpRequest<>(url).execute(new TopicIndexCallback(viewModel, type, 1));
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the loading dialog if it is open, because no callback will arrive to close it
            // after a failure here.
            LoadingDialogHelper.getInstance().dismiss();
            viewModel.homeData.postValue(null);
        }
    }

    @Override
    public final void onClick(View v) {
        // Passes the clicked view to WidgetUtils.disableClicksBriefly before any dispatch on the
        // view id.
        WidgetUtils.disableClicksBriefly(v);
        switch (v.getId()) {

        }
    }

}
