/*
 * Small replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this
 * app's calls: only the members the app uses.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the user has pulled the layout far enough to refresh. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
