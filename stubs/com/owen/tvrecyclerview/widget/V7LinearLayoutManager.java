/*
 * Small replacement of owen TvRecyclerView (com.owen.tvrecyclerview), written from this app's
 * calls: only the members the app uses.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A linear layout manager, vertical unless told otherwise. */
public class V7LinearLayoutManager extends LinearLayoutManager {
    public V7LinearLayoutManager(Context context) {
        super(context);
    }

    public V7LinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }
}
