/*
 * Lists the videos of one category (typeId) in a vertical list with pull-to-refresh and load-more,
 * handled by callback classes that get this fragment. initView also reads the category-list ad
 * config and turns up to two ad entries into VodPageResult.VodItem objects stored in topAd and
 * bottomAd; it builds no ad views itself. It finally requests page 1 through
 * viewModel.loadHotList. Results arrive through hotResult, observed by CategoryListObserver, and
 * typeId must be set before initView runs.
 */
package com.lorvivo.tv.ui.fragment;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CategoryItemClickListener;
import app.callback.CategoryListObserver;
import app.callback.CategoryLoadMoreListener;
import app.callback.CategoryRefreshListener;
import app.model.VodPageResult;
import app.model.InitResponse;
import app.tool.AppUtils;
import app.widget.WidgetUtils;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.CupDiscoverVodAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellevo.app.cn.R;

import java.util.List;

import app.view.EmptyLoadMoreView;

import util.AdPolicy;

public class CupDiscoverCategoryFragment extends BaseLazyFragment {
    /**
     * Category id sent with every list request; it must be set before initView.
     */
    public String typeId;

    public SourceViewModel viewModel;
    public CupDiscoverVodAdapter vodAdapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Current page, reset to 1 by initView before the first request; pageCount starts at 0.
     */
    public int page = 1;
    public int pageCount = 0;
    public RecyclerView vodRecycler;
    /**
     * Ad rows built from config in initView; each is null when its config list is missing or
     * empty.
     */
    public VodPageResult.VodItem topAd, bottomAd;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_discover_category;
    }

    @Override
    public final void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefresh);
        vodRecycler = (RecyclerView) findView(R.id.rv_vod_class_vod);
        vodAdapter = new CupDiscoverVodAdapter();
        vodRecycler.setAdapter(vodAdapter);
        vodRecycler.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list does not pass scroll deltas to a nested-scrolling
        // parent.
        vodRecycler.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
        vodAdapter.setOnItemClickListener(new CategoryItemClickListener(this));
        // Load-more is bound to vodRecycler, and EmptyLoadMoreView is used as the load-more
        // footer.
        vodAdapter.setOnLoadMoreListener(new CategoryLoadMoreListener(this), vodRecycler);
        vodAdapter.setLoadMoreView(new EmptyLoadMoreView());
        // Observer is registered only once, even if initView runs again while viewModel is still
        // set.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
            viewModel.hotResult.observe(this, new CategoryListObserver(this));
        }

        InitResponse configHolder = AppUtils.configHolder;
        if (configHolder != null) {
            InitResponse.AdConfig advConfig = configHolder.getAdvConfig();
            if (advConfig != null) {
                InitResponse.AdConfig.ClassList classList = advConfig.getClassList();
                if (classList != null) {
                    List<InitResponse.AdConfig.ClassList.ClassItemAd> bannerAdv1 = classList.getBannerAdv1();
                    // 分类详情 ad1
                    if (bannerAdv1 == null || bannerAdv1.size() == 0) {
                        topAd = null;
                    } else {
                        InitResponse.AdConfig.ClassList.ClassItemAd item = null;
                        // Same rule as the detail page: with two or more entries and preferFirst()
                        // false, take the second unless its image is empty, then fall back to the
                        // first.
                        if (bannerAdv1.size() >= 2 && !AdPolicy.preferFirst()) {
                            item = bannerAdv1.get(1);
                            if (TextUtils.isEmpty(item.getAdvImage())) {
                                item = bannerAdv1.get(0);
                            }
                        } else {

                            item = bannerAdv1.get(0);
                        }
                        if (item != null) {
                            // 广告位id
                            String advAdpId = item.getAdvAdpId();
                            InitResponse.AdConfig.ClassList.ClassItemAd.AdSize advSize = item.getAdvSize();
                            // 广告位尺寸类型
                            int advWidth = 0;
                            int advHeight = 0;
                            if (advSize != null) {
                                advWidth = WidgetUtils.parseIntSafe(advSize.getWidth());
                                advHeight = WidgetUtils.parseIntSafe(advSize.getHeight());
                            }
                            // banner广告轮播图展示类型
                            int showType = WidgetUtils.parseIntSafe(item.getAdvShowType());
                            // Both the slot id and the image URL are stored, whichever is empty.
                            // The item is marked type 1 with no outline, the banner flag comes
                            // from show type 1, and the size defaults to 0 by 0 when missing.
                            topAd = new VodPageResult.VodItem();
                            topAd.setAdId(advAdpId);
                            topAd.setAdvImg(item.getAdvImage());
                            topAd.setAdvLinkUrl(item.getAdvLink());
                            topAd.setWithoutOutLine(true);
                            topAd.setBanner(showType == 1);
                            topAd.setWidth(advWidth);
                            topAd.setHeight(advHeight);
                            topAd.setItemType(1);
                        } else {
                            topAd = null;
                        }
                    }
                    // Bottom ad uses the same selection and packing, reading the second ad list.
                    List<InitResponse.AdConfig.ClassList.ClassAd> bannerAdv2 = classList.getBannerAdv2();
                    // 分类详情 ad2
                    if (bannerAdv2 == null || bannerAdv2.size() == 0) {
                        bottomAd = null;
                    } else {
                        InitResponse.AdConfig.ClassList.ClassAd item = null;
                        if (bannerAdv2.size() >= 2 && !AdPolicy.preferFirst()) {
                            item = bannerAdv2.get(1);
                            if (TextUtils.isEmpty(item.getAdvImage())) {
                                item = bannerAdv2.get(0);
                            }
                        } else {
                            item = bannerAdv2.get(0);
                        }
                        if (item != null) {
                            // 广告位id
                            String advAdpId = item.getAdvAdpId();
                            InitResponse.AdConfig.ClassList.ClassAd.AdSize advSize = item.getAdvSize();
                            // 广告位尺寸类型
                            int advWidth = 0;
                            int advHeight = 0;
                            if (advSize != null) {
                                advWidth = WidgetUtils.parseIntSafe(advSize.getWidth());
                                advHeight = WidgetUtils.parseIntSafe(advSize.getHeight());
                            }
                            // banner广告轮播图展示类型
                            int showType = WidgetUtils.parseIntSafe(item.getAdvShowType());
                            bottomAd = new VodPageResult.VodItem();
                            bottomAd.setAdId(advAdpId);
                            bottomAd.setAdvImg(item.getAdvImage());
                            bottomAd.setAdvLinkUrl(item.getAdvLink());
                            bottomAd.setWithoutOutLine(true);
                            bottomAd.setBanner(showType == 1);
                            bottomAd.setWidth(advWidth);
                            bottomAd.setHeight(advHeight);
                            bottomAd.setItemType(1);
                        } else {
                            bottomAd = null;
                        }
                    }
                }
            }
        }

        // Page is reset before the first request, and the request passes the literal 1 together
        // with CupDiscoverFragment.defaultKeyword.
        page = 1;
        viewModel.loadHotList(1, typeId, CupDiscoverFragment.defaultKeyword);
    }

}
