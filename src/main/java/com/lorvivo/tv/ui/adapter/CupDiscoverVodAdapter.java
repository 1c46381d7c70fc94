/*
 * Binds a mixed list of VodPageResult.VodItem entries to two row layouts: view type 1 shows an
 * advert banner, and view type 2 shows a video row with title, actor, blurb, play count, a rank
 * badge, genre chips and a rounded cover. The data list starts empty and is filled through the
 * base adapter. For each bound row, convert reads the view type from the holder and picks a
 * branch. Each video row gets its own nested VodClassFlagAdapter for its genre chips, and its
 * cover image loads asynchronously into the row's view.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.httpdns.d.d_2;
import com.lorvivo.tv.base.App;
import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;
import java.util.List;

import app.cup.handlers.AdvertClickListener;
import app.cup.handlers.Base64ImageCallbackD;

import app.model.VodPageResult;

import app.ad.StringUtils;

public class CupDiscoverVodAdapter extends BaseMultiItemQuickAdapter {
    public CupDiscoverVodAdapter() {
        super(new ArrayList<>(), 0);
        // View type 1 is mapped to the banner container layout and view type 2 to the video row
        // layout.
        addItemType(1, R.layout.layout_ad_banner_container_topic);
        addItemType(2, R.layout.item_discover_vod);
    }

    /**
     * Every item is cast to VodItem whatever its view type, so both row types must carry a
     * VodItem. A null holder or null item ends the bind with nothing set.
     */
    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        VodPageResult.VodItem vod = (VodPageResult.VodItem) o;
        if (holder == null || vod == null) {
            return;
        }

        switch (holder.getItemViewType()) {
            case 1:
                RelativeLayout layout_advert = holder.getView(R.id.layout_banner_container);
                // When there is no local advert image, StringUtils.loadAd fills the container
                // using the item's ad id, width, banner flag and outline flag.
                if (TextUtils.isEmpty(vod.getAdvImg())) {
                    StringUtils.loadAd(mContext, vod.getAdId(), layout_advert, vod.getWidth(), vod.isBanner(), vod.isWithoutOutLine());
                } else {
                    String advImage = vod.getAdvImg();
                    if (!TextUtils.isEmpty(advImage)) {
                        // A recycled holder may still hold an earlier banner, so the container is
                        // emptied before the new one is added.
                        layout_advert.removeAllViews();
                        View listAdContainer = LayoutInflater.from(mContext).inflate(R.layout.layout_ad_banner_local_container, null);
                        ImageView iv_advert = listAdContainer.findViewById(R.id.iv_adv);
                        // Taps on the local banner go to an AdvertClickListener that is given this
                        // adapter and the current item.
                        iv_advert.setOnClickListener(new AdvertClickListener(CupDiscoverVodAdapter.this, vod));
                        Log.d("photo", "advImage: " + advImage);
                        // Glide is handed the application instance rather than mContext, so the
                        // request follows the app's lifetime instead of the hosting screen's.
                        com.bumptech.glide.Glide.with(App.instance).load(advImage).into(iv_advert);
                        layout_advert.addView(listAdContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
                break;
            case 2:
                holder.setText(R.id.tv_vod_name, vod.getVodName());
                holder.setText(R.id.tv_vod_actor, vod.getVodActor());
                holder.setText(R.id.tv_vod_desc, vod.getVodBlurb());
                // The hit count gets a fixed text suffix, so 1200 is shown as "1200次播放".
                holder.setText(R.id.tv_vod_play_count, vod.getVodHits() + "次播放");
                ImageView iv_order_flag = holder.getView(R.id.iv_order_flag);
                String flag = vod.getIndexFlag();
                // Every path sets the badge visibility explicitly, so a recycled row cannot keep a
                // badge from an earlier item. Only the flags "1", "2" and "3" show a badge.
                if (TextUtils.isEmpty(flag)) {
                    iv_order_flag.setVisibility(View.GONE);
                } else {
                    switch (flag) {
                        case "1":
                            iv_order_flag.setVisibility(View.VISIBLE);
                            iv_order_flag.setImageResource(R.drawable.icon_order_flag_1);
                            break;
                        case "2":
                            iv_order_flag.setVisibility(View.VISIBLE);
                            iv_order_flag.setImageResource(R.drawable.icon_order_flag_2);
                            break;
                        case "3":
                            iv_order_flag.setVisibility(View.VISIBLE);
                            iv_order_flag.setImageResource(R.drawable.icon_order_flag_3);
                            break;
                        default:
                            iv_order_flag.setVisibility(View.GONE);
                            break;
                    }
                }
                RoundImageView iv_vod_cover = holder.getView(R.id.iv_vod_cover);
                RecyclerView rv_vod_class = holder.getView(R.id.rv_vod_class);
                List<String> listClass = vod.getVodClass();
                // Empty genre entries are removed in place from the list that getVodClass returns.
                // For example, ["", "Drama", ""] ends as ["Drama"].
                for (int i = listClass.size() - 1; i >= 0; i--) {
                    String clazz = listClass.get(i);
                    if (TextUtils.isEmpty(clazz)) {
                        listClass.remove(clazz);
                    }
                }
                // INVISIBLE rather than GONE keeps the chip row's space in the layout when no
                // genres remain.
                if (listClass.size() == 0) {
                    rv_vod_class.setVisibility(View.INVISIBLE);
                } else {
                    rv_vod_class.setVisibility(View.VISIBLE);
                }

                // A new chip adapter and horizontal layout manager are made on every bind,
                // replacing whatever the recycled row held before.
                VodClassFlagAdapter adapter = new VodClassFlagAdapter();
                rv_vod_class.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rv_vod_class.setAdapter(adapter);
                adapter.setNewData(listClass);
                iv_vod_cover.setRadius(16);
                String vod_pic = vod.getVodPic();
                // A blank cover URL shows the placeholder. Otherwise the trimmed URL goes to d_2
                // with a Base64ImageCallbackD bound to this row's cover view.
                if (!TextUtils.isEmpty(vod_pic)) {
                    vod_pic = vod_pic.trim();
                    d_2.get(vod_pic).async(new Base64ImageCallbackD(iv_vod_cover));
                } else {
                    iv_vod_cover.setImageResource(R.drawable.img_loading_placeholder);
                }
                break;
        }
    }
}
