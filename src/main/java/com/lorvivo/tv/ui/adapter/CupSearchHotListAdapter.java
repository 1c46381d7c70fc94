/*
 * Shows hot-search topic groups. Each row holds the topic name and a vertical nested list of that
 * topic's videos, drawn by CupSearchHotAdapter. Taps on a nested video go to a
 * SearchHotItemClickListener built from this outer adapter.
 */
package com.lorvivo.tv.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;
import java.util.List;

import app.cup.handlers.SearchHotItemClickListener;

import app.model.VodTopic;

public class CupSearchHotListAdapter extends BaseQuickAdapter {
    public CupSearchHotListAdapter() {
        super(new ArrayList<>(), R.layout.item_cup_search_hot_list);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        VodTopic topic = (VodTopic) o;
        holder.setText(R.id.tv_hot_type_name, topic.getTopicName());
        RecyclerView rv_hot = holder.getView(R.id.rv_hot);
        List<VodTopic.TopicVod> vods = topic.getVods();
        // A null or empty video list hides the nested list but keeps its space in the layout.
        if (vods == null || vods.size() == 0) {
            rv_hot.setVisibility(View.INVISIBLE);
        } else {
            rv_hot.setVisibility(View.VISIBLE);
        }

        // A fresh inner adapter and layout manager are made on every bind, so a recycled row's
        // nested list shows only the current topic's videos.
        CupSearchHotAdapter adapter = new CupSearchHotAdapter();
        rv_hot.setLayoutManager(new LinearLayoutManager(mContext));
        rv_hot.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchHotItemClickListener(this));
        adapter.setNewData(vods);
    }
}
