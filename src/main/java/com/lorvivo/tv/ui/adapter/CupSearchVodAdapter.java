/*
 * Binds VodPageResult.VodItem search results to rows showing name, actor, blurb, play count, genre
 * chips and a rounded cover. The genre chips come from a nested horizontal VodClassFlagAdapter
 * that is rebuilt on every bind. The cover loads asynchronously through d_2 into a
 * PlainImageCallback.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.httpdns.d.d_2;
import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;
import java.util.List;

import app.cup.handlers.PlainImageCallback;

import app.model.VodPageResult;

public class CupSearchVodAdapter extends BaseQuickAdapter {
    public CupSearchVodAdapter() {
        super(new ArrayList<>(), R.layout.item_search_vod);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        VodPageResult.VodItem item = (VodPageResult.VodItem) o;
        holder.setText(R.id.tv_vod_name, item.getVodName());
        holder.setText(R.id.tv_vod_actor, item.getVodActor());
        holder.setText(R.id.tv_vod_desc, item.getVodBlurb());
        // The hit count gets a fixed text suffix, so 350 is shown as "350次播放".
        holder.setText(R.id.tv_vod_play_count, item.getVodHits() + "次播放");

        RoundImageView iv_vod_cover = holder.getView(R.id.iv_vod_cover);
        RecyclerView rv_vod_class = holder.getView(R.id.rv_vod_class);
        List<String> listClass = item.getVodClass();
        // Empty genre entries are removed in place from the list that getVodClass returns. For
        // example, ["Action", ""] ends as ["Action"].
        for (int i = listClass.size() - 1; i >= 0; i--) {
            String clazz = listClass.get(i);
            if (TextUtils.isEmpty(clazz)) {
                listClass.remove(clazz);
            }
        }

        // With no genres left the chip row becomes INVISIBLE and keeps its space. Otherwise it is
        // shown again, which undoes any hiding left over from a recycled row.
        if (listClass.size() == 0) {
            rv_vod_class.setVisibility(View.INVISIBLE);
        } else {
            rv_vod_class.setVisibility(View.VISIBLE);
        }

        // A new chip adapter and horizontal layout manager are attached on every bind, so the
        // chips match only the current item.
        VodClassFlagAdapter adapter = new VodClassFlagAdapter();
        rv_vod_class.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_vod_class.setAdapter(adapter);
        adapter.setNewData(listClass);

        iv_vod_cover.setRadius(16);
        String vod_pic = item.getVodPic();
        // A blank cover URL shows the placeholder. Otherwise the trimmed URL is requested with a
        // callback bound to the cover view.
        if (!TextUtils.isEmpty(vod_pic)) {
            vod_pic = vod_pic.trim();
            d_2.get(vod_pic).async(new PlainImageCallback(iv_vod_cover));
        } else {
            iv_vod_cover.setImageResource(R.drawable.img_loading_placeholder);
        }
    }
}
