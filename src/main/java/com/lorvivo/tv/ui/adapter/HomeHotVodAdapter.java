/*
 * Binds hot video items into cells with a fixed rating label, an optional note, a name and a
 * cover. The cover request carries a CoverTransformation keyed by KeyEncoder from the cover URL
 * and sized in AutoSize millimetre units. The loading placeholder is passed to the request and set
 * directly when there is no cover.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.t_2;
import com.squareup.picasso.x_2;
import com.vellevo.app.cn.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import model.HotVodItem;

import transform.CoverTransformation;

import util.KeyEncoder;

import util.UrlUtils;

public class HomeHotVodAdapter extends BaseQuickAdapter {

    @Override
    public final void b(BaseViewHolder holder, Object object) {
        HotVodItem item = (HotVodItem) object;

        TextView tvRate = (TextView) holder.b(R.id.tvRate);
        tvRate.setText("豆瓣热播");

        TextView tvDesc = (TextView) holder.b(R.id.tvNote);
        // A null or empty note hides the view. A present note sets it visible again, which matters
        // when a hidden row is recycled.
        if (item.note == null || item.note.isEmpty()) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(item.note);
            tvDesc.setVisibility(View.VISIBLE);
        }

        holder.e(R.id.tvName, item.name);

        ImageView ivThumb = (ImageView) holder.b(R.id.ivThumb);
        if (!TextUtils.isEmpty(item.pic)) {
            // The trimmed URL is written back into the item, so the request and the key use the
            // same string and later binds see it already trimmed.
            item.pic = item.pic.trim();
            x_2 requestCreator = t_2.d().e(UrlUtils.resolve(item.pic));
            CoverTransformation decryptor = new CoverTransformation(KeyEncoder.encode(item.pic));
            decryptor.enabled = true;
            // mm2px turns AutoSize millimetre units into pixels for the screen: a 300 by 400
            // target and a radius of 10. If that radius converts to 10 px, the diameter is 20.
            int width = AutoSizeUtils.mm2px(k, 300);
            int height = AutoSizeUtils.mm2px(k, 400);
            decryptor.targetWidth = width;
            decryptor.targetHeight = height;
            int round = AutoSizeUtils.mm2px(k, 10);
            decryptor.radius = round;
            decryptor.diameter = 2 * round;
            decryptor.margin = 0;
            requestCreator.d(decryptor);
            requestCreator.c(R.drawable.img_loading_placeholder);
            requestCreator.c = true;
            requestCreator.a(R.drawable.img_loading_placeholder);
            requestCreator.b(ivThumb);
        } else {
            ivThumb.setImageResource(R.drawable.img_loading_placeholder);
        }
    }

}
