/*
 * Builds the category browsing tab: six horizontal filter rows above a three-column grid of video
 * entries, plus an optional ad banner. initView wires each row and the grid to adapters and to
 * listener objects that each receive this fragment. It registers two observers on a
 * fragment-scoped SourceViewModel and prepares ads from the global config in
 * AppUtils.configHolder. Finally it shows a loading dialog and requests both the category data and
 * a page of the list. The public selection fields and pageNo are state that those listeners can
 * reach through the fragment reference.
 */
package com.lorvivo.tv.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivo.tv.base.App;
import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.CupChannelAreaAdapter;
import com.lorvivo.tv.ui.adapter.CupChannelCategoryVodAdapter;
import com.lorvivo.tv.ui.adapter.CupChannelClassAdapter;
import com.lorvivo.tv.ui.adapter.CupChannelLangAdapter;
import com.lorvivo.tv.ui.adapter.CupChannelSortAdapter;
import com.lorvivo.tv.ui.adapter.CupChannelTypeAdapter;
import com.lorvivo.tv.ui.adapter.CupChannelYearAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.vellevo.app.cn.R;

import java.util.List;

import app.callback.CategoryTagClickListener;
import app.callback.ChannelAreaClickListener;
import app.callback.ChannelCategoryItemClick;
import app.callback.ChannelCategoryLoadMore;
import app.callback.ChannelCategoryObserver;
import app.callback.ChannelCategoryOpenDetail;
import app.callback.ChannelClassClickListener;
import app.callback.ChannelListObserver;
import app.callback.ChannelSortItemClick;
import app.callback.ChannelSpanSizeLookup;
import app.callback.ChannelTypeClickListener;
import app.callback.ChannelYearClickListener;

import app.model.InitResponse;
import app.model.VodPageResult;
import app.tool.AppUtils;
import app.view.EmptyLoadMoreView;
import app.widget.WidgetUtils;

import util.AdPolicy;
import util.LoadingDialogHelper;
import app.ad.StringUtils;

public class CupChannelCategoryFragment extends BaseLazyFragment {

    public RelativeLayout bannerContainer;
    /**
     * The six filter rows each get a horizontal LinearLayoutManager in initView; only vodRecycler
     * uses a grid.
     */
    public RecyclerView typeRecycler, classRecycler, areaRecycler, yearRecycler, langRecycler, sortRecycler, vodRecycler;
    public CupChannelTypeAdapter typeAdapter;
    public CupChannelClassAdapter classAdapter;
    public CupChannelAreaAdapter areaAdapter;
    public CupChannelYearAdapter yearAdapter;
    public CupChannelLangAdapter langAdapter;
    public CupChannelSortAdapter sortAdapter;
    public CupChannelCategoryVodAdapter vodAdapter;
    public SourceViewModel viewModel;

    // Category selection state
    public final String typeId = "";
    /**
     * These selections all start as empty strings, and initView passes their current values to
     * loadVodList; typeId, declared final just above, is always the empty string.
     */
    public String classId = "";
    public String langId = "";
    public String yearId = "";
    public String areaId = "";
    public String sortId = "";
    public String featureId = "";
    /**
     * Starts at 1; initView requests whatever page this holds when it runs.
     */
    public int pageNo = 1;
    public int offset = 0;
    /**
     * Ad entry built from the first banner list of the class ad config and shaped as a list item
     * (item type 1, no outline); null when that list is null or empty.
     */
    public VodPageResult.VodItem adBanner;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_channel_category;
    }

    @Override
    public final void initView() {
        bannerContainer = (RelativeLayout) findViewById(R.id.layout_banner_container2);
        typeRecycler = (RecyclerView) findViewById(R.id.rv_vod_class_type);
        classRecycler = (RecyclerView) findViewById(R.id.rv_vod_class_class);
        areaRecycler = (RecyclerView) findViewById(R.id.rv_vod_class_area);
        yearRecycler = (RecyclerView) findViewById(R.id.rv_vod_class_year);
        langRecycler = (RecyclerView) findViewById(R.id.rv_vod_class_lang);
        sortRecycler = (RecyclerView) findViewById(R.id.rv_vod_class_sort);
        vodRecycler = (RecyclerView) findViewById(R.id.rv_vod_class_vod);
        typeAdapter = new CupChannelTypeAdapter();
        typeRecycler.setAdapter(typeAdapter);
        // Each filter row scrolls sideways with nested scrolling switched off, and the same three
        // steps repeat for the class, area, year, lang and sort rows.
        typeRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        typeRecycler.setNestedScrollingEnabled(false);
        classAdapter = new CupChannelClassAdapter();
        classRecycler.setAdapter(classAdapter);
        classRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        classRecycler.setNestedScrollingEnabled(false);
        areaAdapter = new CupChannelAreaAdapter();
        areaRecycler.setAdapter(areaAdapter);
        areaRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        areaRecycler.setNestedScrollingEnabled(false);
        yearAdapter = new CupChannelYearAdapter();
        yearRecycler.setAdapter(yearAdapter);
        yearRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        yearRecycler.setNestedScrollingEnabled(false);
        langAdapter = new CupChannelLangAdapter();
        langRecycler.setAdapter(langAdapter);
        langRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        langRecycler.setNestedScrollingEnabled(false);
        sortAdapter = new CupChannelSortAdapter();
        sortRecycler.setAdapter(sortAdapter);
        sortRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        sortRecycler.setNestedScrollingEnabled(false);
        vodAdapter = new CupChannelCategoryVodAdapter();
        vodRecycler.setAdapter(vodAdapter);
        // Three spans per row; ChannelSpanSizeLookup, built with this fragment, decides how many
        // of the three spans each position occupies.
        GridLayoutManager gridLayoutManager = new V7GridLayoutManager(mContext, 3);
        vodRecycler.setLayoutManager(gridLayoutManager);
        vodRecycler.setNestedScrollingEnabled(false);
        gridLayoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(this));
        // Every click listener is handed this fragment, so it can reach the public selection
        // fields, the adapters and viewModel.
        typeAdapter.setOnItemClickListener(new ChannelTypeClickListener(this));
        classAdapter.setOnItemClickListener(new ChannelClassClickListener(this));
        areaAdapter.setOnItemClickListener(new ChannelAreaClickListener(this));
        yearAdapter.setOnItemClickListener(new ChannelYearClickListener(this));
        langAdapter.setOnItemClickListener(new ChannelCategoryItemClick(this));
        sortAdapter.setOnItemClickListener(new ChannelSortItemClick(this));
        vodAdapter.setOnItemClickListener(new ChannelCategoryOpenDetail(this));
        // Paging is triggered by scrolling vodRecycler to its end, through
        // ChannelCategoryLoadMore, which also receives this fragment.
        vodAdapter.setOnLoadMoreListener(new ChannelCategoryLoadMore(this), vodRecycler);
        vodAdapter.setLoadMoreView(new EmptyLoadMoreView());
        // The guard creates the view model and registers both observers only once per instance;
        // without it, a second initView on the same fragment would add duplicate observers and
        // each result would be handled twice.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
            viewModel.vodClassResult.observe(this, new ChannelCategoryObserver(this));
            viewModel.vodListResult.observe(this, new ChannelListObserver(this));
        }
        // Ad setup stops silently at each null level, so with no config adBanner keeps its
        // previous value and no banner view is added.
        InitResponse initResponse = AppUtils.configHolder;
        if (initResponse != null) {
            InitResponse.AdConfig adConfig = initResponse.getAdvConfig();
            if (adConfig != null) {
                InitResponse.AdConfig.ClassList classList = adConfig.getClassList();
                if (classList != null) {
                    List<InitResponse.AdConfig.ClassList.ClassItemAd> lstBanner = classList.getBannerAdv1();
                    VodPageResult.VodItem adItem = null;
                    // Entry choice: with two or more entries and AdPolicy.isAdFree() false, the
                    // second entry is taken unless its image is empty, in which case the first is
                    // used; otherwise the first. For example, three entries whose second has an
                    // empty image give entry 0.
                    if (lstBanner != null && lstBanner.size() != 0) {
                        InitResponse.AdConfig.ClassList.ClassItemAd bannerItem = null;
                        if (lstBanner.size() >= 2 && !AdPolicy.isAdFree()) {
                            bannerItem = lstBanner.get(1);
                            if (TextUtils.isEmpty(bannerItem.getAdvImage())) bannerItem = lstBanner.get(0);
                        } else {
                            bannerItem = lstBanner.get(0);
                        }
                        if (bannerItem != null) {
                            String adId = bannerItem.getAdvAdpId();
                            InitResponse.AdConfig.ClassList.ClassItemAd.AdSize adSize = bannerItem.getAdvSize();
                            // Width and height stay 0 when the entry has no size.
                            int width = 0, height = 0;
                            if (adSize != null) {
                                width = WidgetUtils.parseIntSafe(adSize.getWidth());
                                height = WidgetUtils.parseIntSafe(adSize.getHeight());
                            }
                            int showType = WidgetUtils.parseIntSafe(bannerItem.getAdvShowType());
                            // Only a parsed show type of exactly 1 marks the item as a banner; any
                            // other value, such as 2, leaves the flag false.
                            boolean isBanner = showType == 1;
                            adItem = new VodPageResult.VodItem();
                            adItem.setAdId(adId);
                            adItem.setAdvImg(bannerItem.getAdvImage());
                            adItem.setAdvLinkUrl(bannerItem.getAdvLink());
                            adItem.setWithoutOutLine(true);
                            adItem.setBanner(isBanner);
                            adItem.setWidth(width);
                            adItem.setHeight(height);
                            adItem.setItemType(1);
                        }
                    }
                    // Assigned even when adItem is still null, so a missing or empty first banner
                    // list clears any earlier ad.
                    adBanner = adItem;
                    // The second banner list fills bannerContainer directly rather than becoming a
                    // list item, using the same entry choice as above.
                    List<InitResponse.AdConfig.ClassList.ClassAd> banners = classList.getBannerAdv2();
                    if (banners != null && banners.size() != 0) {
                        InitResponse.AdConfig.ClassList.ClassAd ad = null;
                        if (banners.size() >= 2 && !AdPolicy.isAdFree()) {
                            ad = banners.get(1);
                            if (TextUtils.isEmpty(ad.getAdvImage())) ad = banners.get(0);
                        } else {
                            ad = banners.get(0);
                        }
                        // An entry with no image goes to StringUtils.showAdBanner with its ad id,
                        // its parsed width and the banner flag, drawing into bannerContainer.
                        if (TextUtils.isEmpty(ad.getAdvImage())) {
                            String adId = ad.getAdvAdpId();
                            InitResponse.AdConfig.ClassList.ClassAd.AdSize adSize = ad.getAdvSize();
                            int width = 0;
                            if (adSize != null) {
                                width = WidgetUtils.parseIntSafe(adSize.getWidth());
                                WidgetUtils.parseIntSafe(adSize.getHeight());
                            }
                            int showType = WidgetUtils.parseIntSafe(ad.getAdvShowType());
                            boolean isBanner = showType == 1;
                            StringUtils.showAdBanner(mContext, adId, bannerContainer, width, isBanner, false);
                        } else {
                            // An entry with an image gets a local view: Glide loads the image into
                            // iv_adv, a tap goes to CategoryTagClickListener with this fragment
                            // and the entry, and the view is appended to bannerContainer at full
                            // width and wrapped height.
                            String image = ad.getAdvImage();
                            if (!TextUtils.isEmpty(image)) {
                                View bannerView = LayoutInflater.from(mContext).inflate(R.layout.layout_ad_banner_local_container, null);
                                ImageView imageView = bannerView.findViewById(R.id.iv_adv);
                                imageView.setOnClickListener(new CategoryTagClickListener(this, ad));
                                Log.d("photo", "advImage: " + image);
                                Glide.with(App.instance).load(image).into(imageView);
                                // 设置布局参数
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT
                                );
                                bannerContainer.addView(bannerView, params);
                            }
                        }
                    }
                }
            }
        }
        // The dialog is shown before both requests; viewModel is non-null here because the guard
        // above creates it when missing.
        LoadingDialogHelper.getInstance().showLoading(mContext);
        viewModel.loadVodClass();
        // Arguments go in the view model's order, not the field order: page, type, class, area,
        // lang, year, sort, feature; on first display this is page 1 with every filter empty.
        viewModel.loadVodList(pageNo, typeId, classId, areaId, langId, yearId, sortId, featureId);
    }
}
