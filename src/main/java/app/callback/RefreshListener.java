/*
 * Handles pull-to-refresh for one of two fragments picked by type: type 0 casts to the common
 * fragment, and any other type reloads the system notice list from page 1 and ends the refresh
 * animation after a 500 ms delay.
 */
package app.callback;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.fragment.CupCommonFragment;
import com.lorvivo.tv.ui.fragment.CupNoticeSystemFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * SmartRefreshLayout 下拉刷新监听。
 */
public final class RefreshListener implements OnRefreshListener {
    public final int type;
    public final BaseLazyFragment fragment;

    public RefreshListener(BaseLazyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        switch (type) {
            case 0:
                CupCommonFragment fragment = (CupCommonFragment) this.fragment;
                throw null;
            default:
                CupNoticeSystemFragment fragment1 = (CupNoticeSystemFragment) this.fragment;
                // Setting pageNo back to 1 before loadNoticeList restarts the notice paging from
                // the first page.
                fragment1.pageNo = 1;
                fragment1.loadNoticeList();
                ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
                return;
        }
    }
}
