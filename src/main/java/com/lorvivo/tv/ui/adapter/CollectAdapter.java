/*
 * Binds collected items to grid cells: name, optional score line and a rounded, center-cropped
 * cover loaded with Picasso. The delete overlay is always hidden in this adapter, and a missing
 * cover URL falls back to a placeholder so recycled cells do not keep another item's image.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

import transform.RoundTransformation;

import util.KeyEncoder;
import util.UrlUtils;

import data.CollectItem;

public class CollectAdapter extends BaseQuickAdapter<CollectItem, BaseViewHolder> {
    public CollectAdapter() {
        super(new ArrayList<>(), R.layout.item_grid);
    }

    @Override
    public final void convert(BaseViewHolder helper, CollectItem item) {
        ((FrameLayout) helper.b(R.id.delFrameLayout)).setVisibility(View.GONE);

        helper.e(R.id.tvName, item.name);

        TextView tvDouban = helper.b(R.id.tvScore);
        String score = item.score;
        // An empty or null score hides the view; a score of "8.5" shows as 豆瓣:8.5分.
        if (TextUtils.isEmpty(score)) {
            tvDouban.setVisibility(View.GONE);
        } else {
            tvDouban.setText("豆瓣:" + score + "分");
            tvDouban.setVisibility(View.VISIBLE);
        }

        ImageView ivThumb = helper.b(R.id.ivThumb);
        if (!TextUtils.isEmpty(item.pic)) {
            RequestCreator requestCreator = Picasso.get().load(UrlUtils.formatUrl(item.pic));
            // The transformation is keyed on the encoded picture URL joined with the name, so two
            // items sharing a URL but with different names get separate transformed results.
            RoundTransformation options = new RoundTransformation(KeyEncoder.encode(item.pic + item.name));
            options.centerCrop = true;
            // The target size is 300 by 400 in AutoSize mm units, converted to pixels, which gives
            // a 3:4 cover whatever the screen density.
            options.targetWidth = AutoSizeUtils.mm2px(k, 300);
            options.targetHeight = AutoSizeUtils.mm2px(k, 400);
            int round = AutoSizeUtils.mm2px(k, 10);
            options.radius = round;
            // The diameter is always twice the converted radius; if 10 mm converts to 12 px, the
            // radius is 12 and the diameter 24.
            options.diameter = round * 2;
            options.margin = 0;
            requestCreator.d(options);
            requestCreator.c(R.drawable.img_loading_placeholder);
            requestCreator.c = true;
            requestCreator.a(R.drawable.img_loading_placeholder);
            requestCreator.into(ivThumb);
        } else {
            // Cells without a cover URL show the placeholder directly and skip Picasso.
            ivThumb.setImageResource(R.drawable.img_loading_placeholder);
        }
    }
}
