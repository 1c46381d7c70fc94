/*
 * Feeds TopicItem pictures to a home-page banner carousel. Each page is a rounded image view built
 * in code to fill its parent, and binding loads the item's picture with Picasso or falls back to a
 * placeholder.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivo.tv.widget.RoundImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vellevo.app.cn.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.model.TopicItem;

import util.UrlUtils;

public class BannerHomeAdapter extends BannerAdapter<TopicItem, BannerHomeAdapter.BannerViewHolder> {
    public BannerHomeAdapter(List<TopicItem> mData) {
        super(mData);
    }

    /**
     * Passes null data, so items must be supplied later through the banner adapter's data setters.
     */
    public BannerHomeAdapter() {
        super(null);
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page view is created in code rather than inflated, so its radius, size and scale
        // type are all set here.
        RoundImageView roundImageView = new RoundImageView(parent.getContext());
        roundImageView.setRadius(16);
        // MATCH_PARENT in both directions lets the picture fill the banner page, with CENTER_CROP
        // trimming whatever overflows.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        roundImageView.setLayoutParams(params);
        roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BannerViewHolder bannerViewHolder = new BannerViewHolder(roundImageView);
        // The holder keeps a direct reference, so binding needs no view lookup.
        bannerViewHolder.imageView = roundImageView;
        return bannerViewHolder;
    }

    @Override
    public final void onBindView(BannerViewHolder holder, TopicItem data, int position, int size) {
        // Without the else branch, a recycled page would keep the previous item's picture when
        // this item has no picture.
        if (!TextUtils.isEmpty(data.getPic())) {
            // The URL is trimmed before formatting, so stray whitespace in the picture field does
            // not break the load.
            RequestCreator requestCreator = Picasso.get().load(UrlUtils.formatUrl(data.getPic().trim()));
            requestCreator.placeholder(R.drawable.img_loading_placeholder);
            // noFade stops Picasso's fade-in, so the placeholder changes straight to the loaded
            // image.
            requestCreator.noFade();
            requestCreator.into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.img_loading_placeholder);
        }
    }
}
