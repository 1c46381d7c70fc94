/*
 * Serves pull-to-refresh for two fragment types chosen by kind. It reloads their content and then,
 * whichever branch ran, finishes the refresh indicator after 500 ms.
 */
package app.callback;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.fragment.CupChannelTopicFragment;
import com.lorvivo.tv.ui.fragment.CupCommonModuleListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新:
 *  kind == 0 → CupChannelTopicFragment: pageNo 置 1 后 loadTopics()
 *  其它      → CupCommonModuleListFragment#loadBannerAndTopics()
 */
public final class TopicRefreshListener implements OnRefreshListener {

    /**
     * kind 0 expects a CupChannelTopicFragment and any other value a CupCommonModuleListFragment.
     * The fragment is cast on each refresh, so a wrong pairing throws there.
     */
    private final int kind;
    private final BaseLazyFragment fragment;

    public TopicRefreshListener(BaseLazyFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        switch (kind) {
            case 0: {
                CupChannelTopicFragment f = (CupChannelTopicFragment) fragment;
                // pageNo must be 1 before loadTopics, so that TopicDataObserver replaces the rows
                // with setNewData and restarts ad placement from offset 0.
                f.pageNo = 1;
                f.loadTopics();
                break;
            }
            default: {
                CupCommonModuleListFragment f = (CupCommonModuleListFragment) fragment;
                f.loadBannerAndTopics();
                break;
            }
        }
        ((SmartRefreshLayout) layout).finishRefresh(500);
    }
}
