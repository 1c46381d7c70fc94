/*
 * Small replacement of owen TvRecyclerView (com.owen.tvrecyclerview), written from this app's
 * calls: only the members the app uses.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A vertical grid layout manager of the given span count. */
public class V7GridLayoutManager extends GridLayoutManager {
    public V7GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
