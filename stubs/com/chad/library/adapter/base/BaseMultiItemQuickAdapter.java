/*
 * Small replacement of BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written
 * from this app's calls: only the members the app uses.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.List;

import app.list.TypedListItem;

/**
 * An adapter whose rows have several layouts: each item's getItemType() picks the layout that
 * addItemType registered for it.
 */
public abstract class BaseMultiItemQuickAdapter<T extends TypedListItem, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    /**
     * The library's constructor takes only the list; layoutResId here is the row layout for any
     * type that addItemType never registered.
     */
    public BaseMultiItemQuickAdapter(List<T> data, int layoutResId) {
        super(data, layoutResId);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item == null ? 0 : item.getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType, mLayoutResId));
    }
}
