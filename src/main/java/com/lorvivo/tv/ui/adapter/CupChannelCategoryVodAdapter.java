/*
 * Binds a mixed list of channel entries in which type 1 rows are ad banners and type 2 rows are
 * videos. Each item reports its own type, and convert switches on the holder's view type. An ad
 * row shows a local image when the item has an image URL, and otherwise hands the container to
 * StringUtils.showAdBanner. A video row fills its name, score, remark and hot tag, then loads the
 * cover asynchronously into a rounded image.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import java.util.Objects;

import app.cup.handlers.ChannelAdvClickListener;
import app.cup.handlers.SizedChannelImageCallback;

import app.model.VodPageResult;

import com.alibaba.sdk.android.httpdns.d.d_2;

import app.ad.StringUtils;

public class CupChannelCategoryVodAdapter extends BaseMultiItemQuickAdapter<VodPageResult.VodItem, BaseViewHolder> {
    public CupChannelCategoryVodAdapter() {
        super(new ArrayList<>(), 0);
        // The type numbers must match the values the items report, or rows are inflated with the
        // wrong layout.
        addItemType(1,R.layout.layout_ad_banner_container_topic);
        addItemType(2,R.layout.item_channel_category_vod);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, VodPageResult.VodItem item) {
        // Returns early on a null holder or item, so that row is left as it was.
        if(baseViewHolder==null || item==null){
            return;
        }
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                RelativeLayout bannerContainer = baseViewHolder.getView(R.id.layout_banner_container);
                if(!TextUtils.isEmpty(item.getAdvImg())){
                    String advImg = item.getAdvImg();
                    if (!TextUtils.isEmpty(advImg)) {
                        // Clearing the container first matters because holders are recycled;
                        // without it, a reused row would stack ad views.
                        bannerContainer.removeAllViews();
                        View localContainerView = LayoutInflater.from(mContext).inflate(R.layout.layout_ad_banner_local_container, null);
                        ImageView ivAdv = localContainerView.findViewById(R.id.iv_adv);
                        // The click listener gets both this adapter and the item, so it knows
                        // which ad was tapped.
                        ivAdv.setOnClickListener(new ChannelAdvClickListener(this,item));
                        Log.d("photo","advImage: "+advImg);
                        // Glide is bound to the application instance rather than the row's
                        // context, so the load does not follow any single screen's lifecycle.
                        Glide.with(App.instance).load(advImg).into(ivAdv);
                        bannerContainer.addView(localContainerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    }

                }else {
                    String adId = item.getAdId();
                    int width = item.getWidth();
                    item.getHeight();
                    // The ad path receives the item's id, its width and its banner and outline
                    // flags, and it fills the same container that the local-image path uses.
                    StringUtils.showAdBanner(mContext,adId,bannerContainer,width,item.isBanner(),item.isWithoutOutLine());
                }
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_vod_name, item.getVodName());
                baseViewHolder.setText(R.id.tv_vod_score,"豆瓣：" + item.getVodScore() + "分");
                baseViewHolder.setText(R.id.tv_vod_mark,item.getVodRemarks());
                // The hot tag counts only when the field is exactly "1"; null, "0" or any other
                // value count as not hot.
                boolean isHot = item.getIsHot() != null &&  Objects.equals(item.getIsHot(), "1");
                // setGone with true shows the tag and with false removes it from layout, so
                // non-hot rows take no space for it.
                baseViewHolder.setGone(R.id.tv_vod_hot,isHot);
                RoundImageView ivCover = baseViewHolder.getView(R.id.iv_vod_cover);
                // The radius is set on every bind, because the cover view is recycled across rows.
                ivCover.setRadius(16);
                String imgUrl = item.getVodPic();
                if (!TextUtils.isEmpty(imgUrl)) {
                    // The URL is trimmed before loading, and the callback gets both the adapter
                    // and the cover view, so the result is drawn into this row's image.
                    d_2.get(imgUrl.trim()).async(new SizedChannelImageCallback(this, ivCover));
                } else {
                    // Without this fallback, a recycled row with no picture would keep the
                    // previous video's cover.
                    ivCover.setImageResource(R.drawable.img_loading_placeholder);
                }
                break;
        }
    }
}
