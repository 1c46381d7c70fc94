/*
 * Small replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this
 * app's calls: only the members the app uses.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A layout that refreshes its content when the user pulls it down. */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh(int delayed);
}
