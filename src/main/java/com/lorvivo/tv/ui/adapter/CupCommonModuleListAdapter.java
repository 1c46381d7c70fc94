/*
 * Builds the home page as a vertical list of modules, where each row's view type picks an ad slot
 * or one of six module styles registered in the constructor. Ad rows load either a network banner
 * or a local clickable image. Module rows set the topic name and a "more" listener, then either
 * fill a single featured card or hand the topic's video list to a freshly created nested adapter
 * with its own layout manager. Every click listener is built with this adapter, and openActivity
 * is the public method that starts a screen from the adapter's context.
 */
package com.lorvivo.tv.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivo.tv.base.App;
import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.vellevo.app.cn.R;

import java.util.ArrayList;
import java.util.List;

import app.cup.handlers.CommonModuleItemClickListener;
import app.cup.handlers.CommonModuleItemClickListenerB;
import app.cup.handlers.CupItemDetailClickA;
import app.cup.handlers.CupItemDetailClickB;
import app.cup.handlers.CupItemDetailClickC;
import app.cup.handlers.ModuleDetailClickD;
import app.cup.handlers.FirstItemClickListener;
import app.cup.handlers.Base64ImageCallbackB;
import app.cup.handlers.Base64ImageCallbackC;
import app.cup.handlers.ModuleDetailClickA;
import app.cup.handlers.ModuleDetailClickB;
import app.cup.handlers.ModuleDetailClickC;
import app.cup.handlers.TopicModuleClickListener;
import app.cup.handlers.TopicModuleClickListenerB;
import app.cup.handlers.VodLinkClickListener;

import app.model.HomeResponse;
import app.model.InitResponse;
import app.ad.StringUtils;
import app.widget.WidgetUtils;

/**
 * 首页-天花板风格
 */
public class CupCommonModuleListAdapter extends BaseMultiItemQuickAdapter<HomeResponse.HomeTopicItem, BaseViewHolder> {

    /**
     * Type 1 is the ad slot and types 2 to 7 are module styles 1 to 6; the switch in convert uses
     * the same numbers.
     */
    public CupCommonModuleListAdapter() {
        super(new ArrayList<>(), 0);
        // 1-广告位，2~7-模块样式1~6
        addItemType(1, R.layout.layout_ad_banner_container);
        addItemType(2, R.layout.layout_home_module_style_1);
        addItemType(3, R.layout.layout_home_module_style_2);
        addItemType(4, R.layout.layout_home_module_style_3);
        addItemType(5, R.layout.layout_home_module_style_4);
        addItemType(6, R.layout.layout_home_module_style_5);
        addItemType(7, R.layout.layout_home_module_style_6);
    }

    @Override
    public final void convert(BaseViewHolder holder, HomeResponse.HomeTopicItem item) {
        // A null holder or item skips binding entirely.
        if (holder == null || item == null) {
            return;
        }

        // A type with no matching case leaves the row exactly as its layout was inflated.
        int type = holder.getItemViewType();
        switch (type) {
            case 1:
                final InitResponse.AdConfig.TopicIndex.TopicBannerAd advItem = item.advItem;
                final RelativeLayout adContainer = holder.getView(R.id.layout_banner_container);
                // A type-1 row that carries no ad data binds nothing.
                if (advItem == null) {
                    return;
                }
                // An empty image URL means a network ad: the slot id and the parsed width, which
                // stays 0 when no size is given, are handed to the banner loader.
                if (TextUtils.isEmpty(advItem.getAdvImage())) {
                    //adpID 广告位id
                    final String adId = advItem.getAdvAdpId();
                    final InitResponse.AdConfig.TopicIndex.TopicBannerAd.AdSize advSize = advItem.getAdvSize();
                    int adWidth = 0;
                    if (null != advSize) {
                        adWidth = WidgetUtils.parseIntSafe(advSize.getWidth());
                        WidgetUtils.parseIntSafe(advSize.getHeight());
                    }
                    // Only a show type that parses to 1 sets the fifth argument to true; the last
                    // flag is always false for home ads.
                    int showType = WidgetUtils.parseIntSafe(advItem.getAdvShowType());
                    StringUtils.loadBannerAd(mContext, adId, adContainer, adWidth, showType == 1, false);
                } else {
                    String advImage = advItem.getAdvImage();
                    if (TextUtils.isEmpty(advImage)) {
                        return;
                    }
                    // The local image view is inflated without a parent and the container is
                    // cleared before it is added, so rebinding a recycled row replaces the ad
                    // views instead of stacking them. Clicks go to a listener holding this adapter
                    // and the ad item.
                    View localContainer = LayoutInflater.from(mContext).inflate(R.layout.layout_ad_banner_local_container, null);
                    ImageView advImageView = localContainer.findViewById(R.id.iv_adv);
                    advImageView.setOnClickListener(new VodLinkClickListener(this, advItem));
                    Log.d("photo", "advImage: " + advImage);

                    Glide.with(App.instance).load(advImage).into(advImageView);
                    adContainer.removeAllViews();
                    adContainer.addView(localContainer,
                            new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                break;

            case 2:
                TextView module1NameView = holder.getView(R.id.tv_module_name);
                TextView module1MoreView = holder.getView(R.id.tv_module_more);
                LinearLayout itemContainer = holder.getView(R.id.layout_vod_info_container);
                RoundImageView topicCover = holder.getView(R.id.iv_topic_cover);
                RoundImageView vodCover = holder.getView(R.id.iv_vod_cover);
                TextView vodNameView = holder.getView(R.id.tv_vod_name);
                TextView vodMarkView = holder.getView(R.id.tv_vod_mark);
                TextView vodScoreView = holder.getView(R.id.tv_vod_score);
                // Both covers get a corner radius of 16 on every bind.
                topicCover.setRadius(16);//设置圆角
                vodCover.setRadius(16);

                module1NameView.setText(item.getTopicName());
                //视频内容
                final List<HomeResponse.HomeTopicItem.TopicVodItem> vodList = item.getVodList();
                // The topic cover uses the first video's poster and falls back to the topic's own
                // picture only when the list is null, empty, or starts with a null entry. For a
                // topic with three videos, the first video's poster appears here and again as the
                // video cover below.
                String posterUrl = "";
                if (vodList != null && vodList.size() > 0 && vodList.get(0) != null) {
                    posterUrl = vodList.get(0).getVodPic();
                } else {
                    posterUrl = item.getTopicPic();
                }
                if (!TextUtils.isEmpty(posterUrl)) {
                    com.alibaba.sdk.android.httpdns.d.d_2.get(posterUrl)
                            .async(new Base64ImageCallbackB(topicCover));

                } else {
                    topicCover.setImageResource(R.drawable.img_loading_placeholder);
                }

                //判断视频内容是否为空
                if (vodList != null && vodList.size() > 0) {
                    final HomeResponse.HomeTopicItem.TopicVodItem topicVodItem = vodList.get(0);
                    if (topicVodItem != null) {
                        String logoUrl;
                        logoUrl = topicVodItem.getVodPic();
                        if (!TextUtils.isEmpty(logoUrl)) {
                            com.alibaba.sdk.android.httpdns.d.d_2.get(logoUrl)
                                    .async(new Base64ImageCallbackC(vodCover));

                        } else {
                            vodCover.setImageResource(R.drawable.img_loading_placeholder);
                        }

                        vodNameView.setText(topicVodItem.getVodName());
                        vodMarkView.setText(topicVodItem.getVodRemarks());

                        String score = topicVodItem.getVodScore();
                        vodScoreView.setText("豆瓣：" + score + "分");
                    }
                }

                //跳转 列表更多
                module1MoreView.setOnClickListener(new ModuleDetailClickB(this, item));
                itemContainer.setOnClickListener(new FirstItemClickListener(this, vodList));
                break;
            case 3:
                TextView morphologyNameView = holder.getView(R.id.tv_module_name);
                TextView morphologyMoreView = holder.getView(R.id.tv_module_more);
                RecyclerView morphologyRvVodList = holder.getView(R.id.rvVodList);
                morphologyNameView.setText(item.getTopicName());
                morphologyMoreView.setOnClickListener(new ModuleDetailClickC(this, item));

                // Each bind creates a new child adapter and a horizontal layout manager, replacing
                // the previous ones on the recycled RecyclerView. Item taps go to a listener
                // holding this adapter.
                final HomeVodStyle2Adapter morphologyAdapter = new HomeVodStyle2Adapter();
                morphologyRvVodList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                morphologyRvVodList.setAdapter(morphologyAdapter);
                morphologyAdapter.setNewData(item.getVodList());
                morphologyAdapter.setOnItemClickListener(new CupItemDetailClickC(this));
                break;
            case 4:
                TextView icNameView = holder.getView(R.id.tv_module_name);
                TextView icMoreView = holder.getView(R.id.tv_module_more);
                RecyclerView icRvVodList = holder.getView(R.id.rvVodList);
                icNameView.setText(item.getTopicName());
                icMoreView.setOnClickListener(new ModuleDetailClickD(this, item));

                final HomeVodStyle3Adapter icAdapter = new HomeVodStyle3Adapter();
                // A GridLayoutManager with three spans turned horizontal lays the videos out in
                // three rows that scroll sideways; for example, nine videos form three columns of
                // three. The LinearLayoutManager declaration works because GridLayoutManager
                // extends it.
                LinearLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                icRvVodList.setLayoutManager(linearLayoutManager);
                icRvVodList.setAdapter(icAdapter);
                icAdapter.setNewData(item.getVodList());
                icAdapter.setOnItemClickListener(new CommonModuleItemClickListenerB(this));
                break;
            case 5:
                TextView bandLNameView = holder.getView(R.id.tv_module_name);
                TextView bandLMoreView = holder.getView(R.id.tv_module_more);
                RecyclerView bandLRvVodList = holder.getView(R.id.rvVodList);
                bandLNameView.setText(item.getTopicName());
                // Style 4 has its own "more" listener and shows a single horizontal row of style-4
                // cards.
                bandLMoreView.setOnClickListener(new TopicModuleClickListener(this, item));

                final HomeVodStyle4Adapter bandLAdapter = new HomeVodStyle4Adapter();
                bandLRvVodList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                bandLRvVodList.setAdapter(bandLAdapter);
                bandLAdapter.setNewData(item.getVodList());
                bandLAdapter.setOnItemClickListener(new CupItemDetailClickA(this));
                break;
            case 6:
                TextView gridNameView = holder.getView(R.id.tv_module_name);
                TextView gridMoreView = holder.getView(R.id.tv_module_more);
                RecyclerView gridRvVodList = holder.getView(R.id.rvVodList);
                gridNameView.setText(item.getTopicName());
                // Style 5 repeats the single horizontal row arrangement, with its own card adapter
                // and listeners.
                gridMoreView.setOnClickListener(new TopicModuleClickListenerB(this, item));

                final HomeVodStyle5Adapter gridAdapter = new HomeVodStyle5Adapter();
                gridRvVodList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                gridRvVodList.setAdapter(gridAdapter);
                gridAdapter.setNewData(item.getVodList());
                gridAdapter.setOnItemClickListener(new CupItemDetailClickB(this));
                break;
            case 7:
                TextView listNameView = holder.getView(R.id.tv_module_name);
                TextView listMoreView = holder.getView(R.id.tv_module_more);
                RecyclerView listRvVodList = holder.getView(R.id.rvVodList);
                listNameView.setText(item.getTopicName());
                listMoreView.setOnClickListener(new ModuleDetailClickA(this, item));

                final HomeVodStyle6Adapter listAdapter = new HomeVodStyle6Adapter();
                // A two-column grid from the TV RecyclerView library shows at most four videos. A
                // list of seven is cut to its first four and forms two rows of two, while four or
                // fewer, or null, are passed through unchanged. The cut is a subList view over the
                // topic's own list.
                listRvVodList.setLayoutManager(new V7GridLayoutManager(mContext, 2));
                listRvVodList.setAdapter(listAdapter);
                listAdapter.setNewData(item.getVodList() != null && item.getVodList().size() > 4 ? item.getVodList().subList(0, 4) : item.getVodList());
                listAdapter.setOnItemClickListener(new CommonModuleItemClickListener(this));
                break;
        }
    }

    /**
     * Starts the given screen from the adapter's context, carrying the bundle as the intent's
     * extras.
     */
    public final void openActivity(Class<? extends BaseActivity> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
