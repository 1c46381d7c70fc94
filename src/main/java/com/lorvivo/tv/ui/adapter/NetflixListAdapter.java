/*
 * Binds HistoryCalendar entries into day rows with year, month and day headers, an item count and
 * a horizontal nested grid. On each bind it builds a fresh NetflixGridAdapter, hands it the day's
 * list and attaches a NetflixItemClickListener that holds both this adapter and the inner one.
 */
package com.lorvivo.tv.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.cup.handlers.NetflixItemClickListener;

import app.model.HistoryCalendar;

public class NetflixListAdapter extends BaseQuickAdapter {

    public NetflixListAdapter() {
        super(new ArrayList<>(), R.layout.item_netflix_list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        HistoryCalendar vodInfo = (HistoryCalendar) item;
        // setGone shows the year header only when isShowYearFlag is true and otherwise removes it
        // from layout; the month header follows isShowMonthFlag the same way.
        baseViewHolder.setGone(R.id.layoutYear, vodInfo.isShowYearFlag());
        baseViewHolder.setText(R.id.tvYear, vodInfo.getYear() + "\u5e74");

        baseViewHolder.setGone(R.id.layoutMonth, vodInfo.isShowMonthFlag());
        baseViewHolder.setText(R.id.tvMonth, vodInfo.getMonth() + "\u6708");

        baseViewHolder.setText(R.id.tvDay, vodInfo.getDay() + "\u65e5");
        baseViewHolder.setText(R.id.tvResCount, "[" + vodInfo.getCount() + "\u90e8]");

        RecyclerView mGridView = (RecyclerView) baseViewHolder.getView(R.id.mGridView);
        // A new inner adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous day's items.
        NetflixGridAdapter adapter = new NetflixGridAdapter();
        mGridView.setAdapter(adapter);
        mGridView.setLayoutManager(new V7LinearLayoutManager(mContext, RecyclerView.HORIZONTAL));
        adapter.setOnItemClickListener(new NetflixItemClickListener(this, adapter));
        adapter.setNewData(vodInfo.getList());

    }

}
