/*
 * Shows one video's details: initView binds the layout's views, attaches listeners from
 * app.callback that each get this fragment, creates a SourceViewModel observing three LiveData
 * fields, and fills up to two banner containers from the app's ad config. It then fills the text,
 * icons, season tabs and recommendations from videoDetail, so videoDetail must be set before
 * initView runs. Episode paging works on the shared fields episodes, sortReversed and
 * selectedIndex. refreshSeriesTabs rebuilds the page tabs from them and then calls loadEpisodes,
 * which cuts one page into pageEpisodes for seriesAdapter.
 */
package com.lorvivo.tv.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionEventClickListener;
import app.callback.DetailCopyActionListener;
import app.callback.DetailCopyClickListener;
import app.callback.DetailSharePopupOpener;
import app.callback.DetailSortClick;
import app.callback.DetailTabSelectedListener;
import app.callback.DetailTabSortListener;
import app.callback.DigDownClickListener;
import app.callback.DigUpClickListener;
import app.callback.FragmentDataObserver;
import app.callback.FragmentDataObserver2;
import app.callback.MultiTypeObserver;
import app.callback.ToggleVisibilityClickListener;
import app.callback.VideoEpisodeClickListener;
import app.callback.VideoErrorFeedbackListener;
import app.callback.VideoFavoriteClickListener;
import app.callback.VideoItemClickListener;
import app.callback.VideoSeriesPopupClickListener;
import app.model.InitResponse;
import app.model.VodDetail;
import app.tool.AppUtils;
import app.widget.WidgetUtils;

import com.bumptech.glide.Glide;
import com.lorvivo.tv.base.App;
import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.CupSeriesAdapter;
import com.lorvivo.tv.ui.adapter.VodDetailRecAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.android.material.tabs.TabLayout;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.vellevo.app.cn.R;

import java.util.List;

import util.AdPolicy;
import util.ActivityStack;

import app.ad.StringUtils;

public class CupDetailVideoFragment extends BaseLazyFragment {

    /**
     * Number of episodes per page tab; a season gets page tabs only when it has more than this
     * many episodes.
     */
    public final int pageSize = 20;
    public RelativeLayout bannerContainer, bannerContainer2;
    public TextView nameText, yearText, scoreText, actorText, directorText,
            contentText, class1Text, class2Text, class3Text, descMoreText,
            upText, downText;
    public LinearLayout upLayout, downLayout;
    public ImageView upIcon, downIcon;
    public TabLayout seriesTab, seriesGroupTab;
    public TextView checkAllText;
    public LinearLayout introLayout, commentLayout;
    public RelativeLayout feedbackLayout, shareLayout;
    public RelativeLayout collectLayout;
    public RecyclerView favList, seriesGroupList;
    public RelativeLayout sortLayout;
    public ImageView collectIcon, sortIcon;
    public CupSeriesAdapter seriesAdapter;
    public VodDetailRecAdapter recAdapter;
    public SourceViewModel viewModel;
    public VodDetail videoDetail;
    public PopupWindow popupWindow;
    public List<VodDetail.PlayGroup> seriesGroups;
    public List<VodDetail.PlayGroup.PlayEpisode> episodes, pageEpisodes;
    public VodDetail.PlayGroup currentGroup;
    /**
     * Chooses the sort icon and how refreshSeriesTabs labels tabs and loadEpisodes slices pages;
     * when true and the count is not a multiple of pageSize, page 0 is the short remainder page.
     */
    public boolean sortReversed = false;
    /**
     * Index of the chosen page tab, passed to loadEpisodes by refreshSeriesTabs.
     */
    public int selectedIndex = 0;

    /**
     * Appends the stored link id and invitation code to the stored share URL. With base "u",
     * linkId "7" and code "ab" the result is "u?linkId=7&&code=ab". With only the code it is
     * "u?code=ab". With neither it is the base unchanged. The fragment argument is not read.
     */
    public static String buildShareUrl(CupDetailVideoFragment fragment) {
        String shareUrl = (String) ActivityStack.get("", "cup_share_url");
        String linkId = (String) ActivityStack.get("", "link_id");
        String invitationCode = (String) ActivityStack.get("", "invitation_code");
        if (!TextUtils.isEmpty(linkId)) {
            shareUrl = shareUrl + "?linkId=" + linkId;
            if (!TextUtils.isEmpty(invitationCode)) {
                shareUrl = shareUrl + "&&code=" + invitationCode;
            }
        } else if (!TextUtils.isEmpty(invitationCode)) {
            shareUrl = shareUrl + "?code=" + invitationCode;
        }
        return shareUrl;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_detail_video;
    }

    @Override
    public final void initView() {
        bannerContainer = (RelativeLayout) findView(R.id.layout_banner_container);
        bannerContainer2 = (RelativeLayout) findView(R.id.layout_banner_container2);

        nameText = (TextView) findView(R.id.tv_vod_name);
        LinearLayout describeLayout = (LinearLayout) findView(R.id.layout_describe);
        yearText = (TextView) findView(R.id.tv_vod_year);
        scoreText = (TextView) findView(R.id.tv_vod_score);
        class1Text = (TextView) findView(R.id.tv_vod_class1);
        class2Text = (TextView) findView(R.id.tv_vod_class2);
        class3Text = (TextView) findView(R.id.tv_vod_class3);
        descMoreText = (TextView) findView(R.id.tv_vod_desc_more);
        upLayout = (LinearLayout) findView(R.id.layout_vod_up);
        upIcon = (ImageView) findView(R.id.iv_vod_up);
        upText = (TextView) findView(R.id.tv_vod_up);
        downLayout = (LinearLayout) findView(R.id.layout_vod_down);
        downIcon = (ImageView) findView(R.id.iv_vod_down);
        downText = (TextView) findView(R.id.tv_vod_down);
        introLayout = (LinearLayout) findView(R.id.layout_video_intro);
        directorText = (TextView) findView(R.id.tv_vod_director_value);
        actorText = (TextView) findView(R.id.tv_vod_actor_value);
        contentText = (TextView) findView(R.id.tv_vod_content_value);

        seriesTab = (TabLayout) findView(R.id.tab_series);
        sortLayout = (RelativeLayout) findView(R.id.layout_sort);
        sortIcon = (ImageView) findView(R.id.iv_sort);
        seriesGroupTab = (TabLayout) findView(R.id.tab_series_group);
        seriesGroupList = (RecyclerView) findView(R.id.rv_series_group_vod_list);
        checkAllText = (TextView) findView(R.id.tv_check_all);
        favList = (RecyclerView) findView(R.id.rv_fav);
        commentLayout = (LinearLayout) findView(R.id.layout_video_comment);
        feedbackLayout = (RelativeLayout) findView(R.id.layout_feedback);
        collectLayout = (RelativeLayout) findView(R.id.layout_collect);
        collectIcon = (ImageView) findView(R.id.iv_collect);
        shareLayout = (RelativeLayout) findView(R.id.layout_share);


        // Icon follows the current sortReversed value, so a rebuilt view shows the same order
        // state as the field.
        sortIcon.setImageResource(sortReversed ? R.drawable.icon_video_sort_up : R.drawable.icon_video_sort_down);
        // Recommendations are laid out three per row.
        favList.setLayoutManager(new V7GridLayoutManager(context, 3));
        recAdapter = new VodDetailRecAdapter();
        favList.setAdapter(recAdapter);
        // Horizontal strip holding only the current page of episodes, never the whole season.
        seriesGroupList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        seriesAdapter = new CupSeriesAdapter();
        seriesGroupList.setAdapter(seriesAdapter);

        // Each listener gets this fragment so it can read and change the public fields used by
        // refreshSeriesTabs and loadEpisodes.
        descMoreText.setOnClickListener(new ToggleVisibilityClickListener(this));
        upLayout.setOnClickListener(new DigUpClickListener(this));
        downLayout.setOnClickListener(new DigDownClickListener(this));
        seriesTab.addOnTabSelectedListener(new DetailTabSelectedListener(this));
        seriesGroupTab.addOnTabSelectedListener(new DetailTabSortListener(this));
        sortIcon.setOnClickListener(new DetailSortClick(this));
        checkAllText.setOnClickListener(new VideoSeriesPopupClickListener(this));
        recAdapter.setOnItemClickListener(new VideoItemClickListener(this));
        seriesAdapter.setOnItemClickListener(new VideoEpisodeClickListener(this));
        commentLayout.setOnClickListener(new ActionEventClickListener());
        feedbackLayout.setOnClickListener(new VideoErrorFeedbackListener(this));
        collectLayout.setOnClickListener(new VideoFavoriteClickListener(this));
        shareLayout.setOnClickListener(new DetailSharePopupOpener(this));

        // Creates the ViewModel and registers observers only once. If initView runs again while
        // the field is still set, no second set of observers is added.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
            viewModel.vodDetailData.observe(this, new FragmentDataObserver(this, 0));
            viewModel.vodActionData.observe(this, new FragmentDataObserver2(this, 1));
            viewModel.vodStatusData.observe(this, new MultiTypeObserver(this, 1));
        }

        // Every level of the ad config is null-checked; a missing level skips both banners and
        // nothing is added to either container.
        InitResponse configHolder = AppUtils.configHolder;
        if (configHolder != null) {
            InitResponse.AdConfig advConfig = configHolder.getAdvConfig();
            if (advConfig != null) {
                InitResponse.AdConfig.VodDetails vodDetails = advConfig.getVodDetails();
                if (vodDetails != null) {
                    List<InitResponse.AdConfig.VodDetails.BannerAd> bannerAdv1 = vodDetails.getBannerAdv1();
                    if (bannerAdv1 != null && bannerAdv1.size() != 0) {
                        InitResponse.AdConfig.VodDetails.BannerAd item = null;
                        // With two or more entries and AdPolicy.preferFirst() false, the second
                        // entry is used unless its image is empty, in which case the first is
                        // used; otherwise the first is used. For [A with image "", B with image
                        // "x"] this picks B; if B's image were empty it would pick A.
                        if (bannerAdv1.size() >= 2 && !AdPolicy.preferFirst()) {
                            item = bannerAdv1.get(1);
                            if (TextUtils.isEmpty(item.getAdvImage())) {
                                item = bannerAdv1.get(0);
                            }
                        } else {
                            item = bannerAdv1.get(0);
                        }
                        if (item != null) {
                            // No image URL means an SDK banner: the slot id and parsed width go to
                            // StringUtils.loadBanner, and a show type of 1 passes true. A missing
                            // size leaves the width at 0.
                            if (TextUtils.isEmpty(item.getAdvImage())) {
                                // 广告位id
                                String advAdpId = item.getAdvAdpId();
                                InitResponse.AdConfig.VodDetails.BannerAd.AdSize advSize = item.getAdvSize();
                                // 广告位尺寸类型
                                int advWidth = 0;
                                int advHeight = 0;
                                if (advSize != null) {
                                    advWidth = WidgetUtils.parseIntSafe(advSize.getWidth());
                                    advHeight = WidgetUtils.parseIntSafe(advSize.getHeight());
                                }
                                // banner广告轮播图展示类型
                                int showType = WidgetUtils.parseIntSafe(item.getAdvShowType());
                                StringUtils.loadBanner(context, advAdpId, bannerContainer, advWidth, showType == 1, false);
                            } else {
                                String advImage = item.getAdvImage();
                                if (!TextUtils.isEmpty(advImage)) {
                                    // Inflated with no parent, so the match-parent width and
                                    // wrap-content height come only from the params given to
                                    // addView.
                                    View view = LayoutInflater.from(context).inflate(R.layout.layout_ad_banner_local_container, null);
                                    ImageView ivAdv = view.findViewById(R.id.iv_adv);
                                    ivAdv.setOnClickListener(new DetailCopyClickListener(this, item));
                                    Log.d("photo", "advImage: " + advImage);
                                    // Glide is given the application instance, so the request is
                                    // tied to the application rather than to this fragment's
                                    // lifecycle.
                                    Glide.with(App.instance).load(advImage).into(ivAdv);
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    bannerContainer.addView(view, layoutParams);
                                }
                            }
                        }
                    }
                    // Second banner follows the same selection and SDK-or-image rule, but fills
                    // bannerContainer2 and uses DetailCopyActionListener on the image.
                    List<InitResponse.AdConfig.VodDetails.SecondBannerAd> bannerAdv2 = vodDetails.getBannerAdv2();
                    if (bannerAdv2 != null && bannerAdv2.size() != 0) {
                        InitResponse.AdConfig.VodDetails.SecondBannerAd item = null;
                        if (bannerAdv2.size() >= 2 && !AdPolicy.preferFirst()) {
                            item = bannerAdv2.get(1);
                            if (TextUtils.isEmpty(item.getAdvImage())) {
                                item = bannerAdv2.get(0);
                            }
                        } else {

                            item = bannerAdv2.get(0);
                        }
                        if (item != null) {
                            if (TextUtils.isEmpty(item.getAdvImage())) {
                                // 广告位id
                                String advAdpId = item.getAdvAdpId();
                                InitResponse.AdConfig.VodDetails.SecondBannerAd.AdSize advSize = item.getAdvSize();
                                // 广告位尺寸类型
                                int advWidth = 0;
                                int advHeight = 0;
                                if (advSize != null) {
                                    advWidth = WidgetUtils.parseIntSafe(advSize.getWidth());
                                    advHeight = WidgetUtils.parseIntSafe(advSize.getHeight());
                                }
                                // banner广告轮播图展示类型
                                int showType = WidgetUtils.parseIntSafe(item.getAdvShowType());
                                StringUtils.loadBanner(context, advAdpId, bannerContainer2, advWidth, showType == 1, false);
                            } else {
                                String advImage = item.getAdvImage();
                                if (!TextUtils.isEmpty(advImage)) {
                                    View view = LayoutInflater.from(context).inflate(R.layout.layout_ad_banner_local_container, null);
                                    ImageView ivAdv = view.findViewById(R.id.iv_adv);
                                    ivAdv.setOnClickListener(new DetailCopyActionListener(this, item));
                                    Log.d("photo", "advImage: " + advImage);
                                    Glide.with(App.instance).load(advImage).into(ivAdv);
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    bannerContainer2.addView(view, layoutParams);
                                }
                            }
                        }
                    }
                }

            }
        }

        // 初始化数据
        if (videoDetail != null) {
            // 基本信息
            String vodName = videoDetail.getVodName();
            String vodYear = videoDetail.getVodYear();
            String vodScore = videoDetail.getVodScore();
            List<String> vodClasses = videoDetail.getVodClass();
            String vodUp = videoDetail.getVodUp();
            String isUp = videoDetail.getIsUp();
            String isDown = videoDetail.getIsDown();
            String isFav = videoDetail.getIsFav();
            String vodDown = videoDetail.getVodDown();
            List<String> vodDirector = videoDetail.getVodDirector();
            List<String> vodActor = videoDetail.getVodActor();
            String vodContent = videoDetail.getVodContent();

            // Year and score get fixed suffixes appended; a null value shows as "null" followed by
            // the suffix.
            nameText.setText(vodName);
            yearText.setText(vodYear + "年");
            scoreText.setText(vodScore + "分");

            // At most the first three classes are shown, each in its own view made visible here.
            // Views for missing classes keep the visibility set by the layout.
            for (int i = 0; i < vodClasses.size(); i++) {
                if (i > 2) {
                    break;
                }
                String vodClass = vodClasses.get(i);
                if (i == 0) {
                    class1Text.setVisibility(View.VISIBLE);
                    class1Text.setText(vodClass);
                }
                if (i == 1) {
                    class2Text.setVisibility(View.VISIBLE);
                    class2Text.setText(vodClass);
                }
                if (i == 2) {
                    class3Text.setVisibility(View.VISIBLE);
                    class3Text.setText(vodClass);
                }
            }

            upText.setText(vodUp + "");
            downText.setText(vodDown + "");
            // Only the exact string "1" picks the filled icon; any other value, null included,
            // picks the outline icon.
            if (TextUtils.equals("1", isUp)) {
                upIcon.setImageResource(R.drawable.icon_collected);
            } else {
                upIcon.setImageResource(R.drawable.icon_collect_b9bbbd);
            }
            if (TextUtils.equals("1", isDown)) {
                downIcon.setImageResource(R.drawable.icon_hand_down_fill);
            } else {
                downIcon.setImageResource(R.drawable.icon_hand_down);
            }
            if (TextUtils.equals("1", isFav)) {
                collectIcon.setImageResource(R.drawable.icon_star_collected);
            } else {
                collectIcon.setImageResource(R.drawable.icon_star_collect);
            }


            // Names are joined with two spaces, so ["A", "B"] becomes "A  B". An empty leading
            // name leaves the result empty, so the next name is added without a separator.
            String director = "";
            for (String vodDirectorStr : vodDirector) {
                if (TextUtils.isEmpty(director)) {
                    director += vodDirectorStr;
                } else {
                    director += "  " + vodDirectorStr;
                }
            }
            directorText.setText(director);

            String actor = "";
            for (String actorStr : vodActor) {
                if (TextUtils.isEmpty(actor)) {
                    actor += actorStr;
                } else {
                    actor += "  " + actorStr;
                }
            }
            actorText.setText(actor);
            contentText.setText(vodContent);

            // One top tab is added per season. The first season becomes currentGroup, and its
            // episode list becomes the shared episodes list that paging works on.
            seriesGroups = videoDetail.getVodPlayUrl();
            // 多季
            if (seriesGroups != null && seriesGroups.size() > 0) {
                for (VodDetail.PlayGroup group : seriesGroups) {
                    // 一级选集
                    seriesTab.addTab(seriesTab.newTab().setText(group.getName()));
                }
                currentGroup = seriesGroups.get(0);
                // 二级选集
                List<VodDetail.PlayGroup.PlayEpisode> playEpisodes = currentGroup.getList();
                episodes = playEpisodes;
                // The episode at playIndex is marked selected, and tabs plus the first page are
                // built only when the index lies inside the list. Otherwise no page is loaded
                // here.
                int playIndex = videoDetail.playIndex;
                if (episodes != null && episodes.size() > playIndex) {
                    episodes.get(playIndex).selected = true;
                    refreshSeriesTabs();
                }
            }

            // 热门推荐
            recAdapter.setNewData(videoDetail.getHotList());
        }
    }

    /**
     * Changes the alpha of the whole host activity window; it does nothing when the fragment has
     * no activity or window.
     */
    public final void setWindowAlpha(float dst) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = dst;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Page tabs are built only for more than pageSize episodes. For 45 episodes, integerCount is 2
     * and the remainder is 5: in forward order the tabs read "1 - 20", "21 - 40", "41 - 45". In
     * reversed order the remainder tab comes first: "45 - 41", "40 - 21", "20 - 1".
     */
    public final void refreshSeriesTabs() {
        // 选集
        if (episodes != null && episodes.size() > pageSize) {
            if (sortLayout != null) {
                sortLayout.setVisibility(View.VISIBLE);
            }
            if (seriesGroupTab != null) {
                // Old tabs are cleared first so repeated calls, such as after a sort change, do
                // not pile up tabs.
                seriesGroupTab.removeAllTabs();
                int totalCount = episodes.size();
                int integerCount = totalCount / pageSize;
                int decimalCount = totalCount % pageSize;
                for (int i = 0; i < integerCount; i++) {
                    if (sortReversed) {
                        // 倒序时不足一页的剩余部分排在最前
                        if (i == 0 && decimalCount > 0) {
                            seriesGroupTab.addTab(seriesGroupTab.newTab().setText((integerCount * pageSize + decimalCount) + " - " + (integerCount * pageSize + 1)));
                        }
                        seriesGroupTab.addTab(seriesGroupTab.newTab().setText((integerCount - i) * pageSize + " - " + ((integerCount - 1 - i) * pageSize + 1)));
                    } else {
                        // 正序
                        seriesGroupTab.addTab(seriesGroupTab.newTab().setText((i * pageSize + 1) + " - " + (i * pageSize + pageSize)));
                        if ((i == (integerCount - 1)) && decimalCount > 0) {
                            seriesGroupTab.addTab(seriesGroupTab.newTab().setText((integerCount * pageSize + 1) + " - " + (integerCount * pageSize + decimalCount)));
                        }
                    }
                }
            }
        }
        // Always loads the selected page, even without page tabs; with 20 or fewer episodes, page
        // 0 covers the whole list. The check-all link appears only for more than 10 episodes.
        loadEpisodes(selectedIndex);
        if (episodes != null && episodes.size() > 10) {
            if (checkAllText != null) {
                checkAllText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The parameter shadows the field of the same name, so the slice uses the index passed in.
     */
    public final void loadEpisodes(int selectedIndex) {
        if (episodes == null) {
            return;
        }
        // 倒序且有余数时，第0页只含余数部分，其后各页整体后移余数个
        int decimalCount = episodes.size() % pageSize;
        int startIndex = 0;
        int endIndex = 0;
        if (sortReversed && decimalCount > 0) {
            if (selectedIndex != 0) {
                startIndex = (selectedIndex - 1) * pageSize + decimalCount;
                endIndex = (selectedIndex - 1) * pageSize + pageSize + decimalCount;
            } else {
                endIndex = decimalCount;
            }
            if (endIndex > episodes.size()) {
                endIndex = episodes.size();
            }
        } else {
            startIndex = (selectedIndex) * pageSize;
            endIndex = (selectedIndex) * pageSize + pageSize;
            if (endIndex > episodes.size()) {
                endIndex = episodes.size();
            }
        }

        // An empty or inverted range leaves the adapter showing its previous page. For example,
        // page 3 of 45 forward gives a start of 60 and an end clamped to 45.
        if (startIndex >= endIndex) {
            return;
        }

        try {
            // subList returns a view backed by episodes, not a copy. Exceptions, such as from a
            // negative index, are only printed, and the adapter keeps its old data.
            pageEpisodes = episodes.subList(startIndex, endIndex);
            seriesAdapter.setNewData(pageEpisodes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
