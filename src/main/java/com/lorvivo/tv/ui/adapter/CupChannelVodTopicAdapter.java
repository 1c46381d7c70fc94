/*
 * Binds the channel page's topic list, where each row is either an ad slot or a topic card, and
 * the row's view type picks one of the two layouts registered in the constructor. Ad rows either
 * load a network banner into the container or inflate a local clickable image, depending on
 * whether the item carries an image URL. Topic rows show the topic name, up to three numbered
 * titles with covers, and an ellipsis line when more titles exist.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lorvivo.tv.base.App;
import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;
import java.util.List;

import app.cup.handlers.PlainImageCallbackD;
import app.cup.handlers.PlainImageCallbackF;
import app.cup.handlers.PlainImageCallbackH;
import app.cup.handlers.TopicAdvClickListener;
import app.model.VodListResponse;
import app.ad.StringUtils;

/**
 * 频道页专题适配器
 */
public class CupChannelVodTopicAdapter extends BaseMultiItemQuickAdapter<VodListResponse.AdItem, BaseViewHolder> {

    /**
     * Type 1 maps to the ad container layout and type 2 to the topic card, and convert switches on
     * these same numbers.
     */
    public CupChannelVodTopicAdapter() {
        super(new ArrayList<>(), 0);
        // 1-广告位，2-专题
        addItemType(1, R.layout.layout_ad_banner_container_topic);
        addItemType(2, R.layout.item_channel_vod_topic);
    }

    @Override
    public final void convert(final BaseViewHolder helper, VodListResponse.AdItem item) {
        if (null == helper || null == item) {
            return;
        }

        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                RelativeLayout adContainer = (RelativeLayout) helper.getView(R.id.layout_banner_container);
                // With no image URL the item is treated as a network ad slot: its ad id, width and
                // two display flags go to the banner loader, which fills the container itself.
                if (TextUtils.isEmpty(item.getAdvImg())) {
                    final String adId = item.getAdId();
                    final int adWidth = item.getWidth();
                    final int adHeight = item.getHeight();
                    StringUtils.loadBannerAd(mContext, adId, adContainer, adWidth, item.isBanner(), item.isWithoutOutLine());
                } else {
                    String advImage = item.getAdvImg();
                    if (TextUtils.isEmpty(advImage)) {
                        return;
                    }
                    // The local image layout is inflated without a parent and added only after the
                    // container is cleared, so a recycled row does not keep the previous ad's
                    // views.
                    View localContainer = LayoutInflater.from(mContext).inflate(R.layout.layout_ad_banner_local_container, null);
                    ImageView advImageView = localContainer.findViewById(R.id.iv_adv);
                    // Clicks on the image go to a listener that holds this adapter and the current
                    // item.
                    advImageView.setOnClickListener(new TopicAdvClickListener(this, item));
                    Log.d("photo", "advImage: " + advImage);

                    Glide.with(App.instance).load(advImage).into(advImageView);
                    adContainer.removeAllViews();
                    adContainer.addView(localContainer,
                            new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                break;

            case 2:
                helper.setText(R.id.tv_topic_name, item.getTopicName());

                List<VodListResponse.AdItem.VodBrief> vodList = item.getVodList();
                if (null != vodList) {
                    // Recycled rows may still hold titles and covers from an earlier topic, so all
                    // four text lines are blanked and the three covers hidden before the current
                    // list is applied.
                    helper.setText(R.id.tv_vod_name1, "");
                    helper.setText(R.id.tv_vod_name2, "");
                    helper.setText(R.id.tv_vod_name3, "");
                    helper.setText(R.id.tv_vod_name4, "");
                    helper.setGone(R.id.iv_vod_cover1, false);
                    helper.setGone(R.id.iv_vod_cover2, false);
                    helper.setGone(R.id.iv_vod_cover3, false);
                    // Each slot fills only when the list is long enough. For a list of two, the
                    // first two text views read "1.name" and "2.name", the third cover stays
                    // hidden, and the last two text views stay empty.
                    if (vodList.size() > 0) {
                        VodListResponse.AdItem.VodBrief vodBrief = vodList.get(0);
                        helper.setText(R.id.tv_vod_name1, "1." + vodBrief.getVodName());
                        RoundImageView coverView1 = (RoundImageView) helper.getView(R.id.iv_vod_cover1);
                        coverView1.setVisibility(View.VISIBLE);
                        String posterUrl = vodBrief.getVodPic();
                        // A non-empty poster URL is trimmed and passed on with a callback that
                        // receives this cover view; an empty one shows the placeholder straight
                        // away.
                        if (!TextUtils.isEmpty(posterUrl)) {
                            com.alibaba.sdk.android.httpdns.d.d_2.get(posterUrl.trim())
                                    .async(new PlainImageCallbackD(coverView1));

                        } else {
                            coverView1.setImageResource(R.drawable.img_loading_placeholder);
                        }
                    }

                    if (vodList.size() > 1) {
                        VodListResponse.AdItem.VodBrief vodBrief = vodList.get(1);
                        helper.setText(R.id.tv_vod_name2, "2." + vodBrief.getVodName());
                        RoundImageView coverView2 = (RoundImageView) helper.getView(R.id.iv_vod_cover2);
                        coverView2.setVisibility(View.VISIBLE);
                        String posterUrl = vodBrief.getVodPic();
                        if (!TextUtils.isEmpty(posterUrl)) {
                            com.alibaba.sdk.android.httpdns.d.d_2.get(posterUrl.trim())
                                    .async(new PlainImageCallbackF(coverView2));

                        } else {
                            coverView2.setImageResource(R.drawable.img_loading_placeholder);
                        }
                    }

                    if (vodList.size() > 2) {
                        VodListResponse.AdItem.VodBrief vodBrief = vodList.get(2);
                        helper.setText(R.id.tv_vod_name3, "3." + vodBrief.getVodName());
                        RoundImageView coverView3 = (RoundImageView) helper.getView(R.id.iv_vod_cover3);
                        coverView3.setVisibility(View.VISIBLE);
                        String posterUrl = vodBrief.getVodPic();
                        if (!TextUtils.isEmpty(posterUrl)) {
                            com.alibaba.sdk.android.httpdns.d.d_2.get(posterUrl.trim())
                                    .async(new PlainImageCallbackH(coverView3));

                        } else {
                            coverView3.setImageResource(R.drawable.img_loading_placeholder);
                        }
                    }

                    // A fourth title is never named. Any list longer than three only sets "..." on
                    // the last line, so five titles show three numbered entries and the ellipsis.
                    if (vodList.size() > 3) {
                        helper.setText(R.id.tv_vod_name4, "...");
                    }
                }
                break;
        }
    }
}
