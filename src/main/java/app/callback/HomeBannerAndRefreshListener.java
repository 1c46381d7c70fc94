/*
 * Serves two roles for a lazy fragment. As a banner listener it opens the detail activity for the
 * clicked banner's video. As a refresh listener it reloads a notice list from its first page. The
 * mode chosen at construction selects which fragment class the banner click casts to.
 */
package app.callback;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.fragment.CupCommonFragment;
import com.lorvivo.tv.ui.fragment.CupCommonModuleListFragment;
import com.lorvivo.tv.ui.fragment.CupNoticeMsgFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.listener.OnBannerListener;

import app.model.TopicItem;

public final class HomeBannerAndRefreshListener implements OnRefreshListener, OnBannerListener {
    /**
     * A mode of 1 means the fragment is a CupCommonFragment. Any other mode means it is a
     * CupCommonModuleListFragment.
     */
    public final int mode;
    public final BaseLazyFragment fragment;

    public HomeBannerAndRefreshListener(BaseLazyFragment fragment2, int mode2) {
        this.mode = mode2;
        this.fragment = fragment2;
    }

    @Override
    public void OnBannerClick(Object obj, int position) {
        // Mode 1 belongs to the common page, every other mode to a module list page
        switch (this.mode) {
            case 1:
                TopicItem item = (TopicItem) obj;
                if (item == null) return;
                String vodId = item.getVodId();
                // A banner without a video id ignores the click.
                if (TextUtils.isEmpty(vodId)) return;
                Bundle bundle = new Bundle();
                // The detail activity receives the video id under the key id.
                bundle.putString("id", vodId);
                ((CupCommonFragment) this.fragment).openActivity(CupDetailActivity.class, bundle);
                break;
            default:
                TopicItem item2 = (TopicItem) obj;
                if (item2 == null) return;
                String vodId2 = item2.getVodId();
                // A banner without a video id ignores the click.
                if (TextUtils.isEmpty(vodId2)) return;
                Bundle bundle2 = new Bundle();
                // The detail activity receives the video id under the key id.
                bundle2.putString("id", vodId2);
                ((CupCommonModuleListFragment) this.fragment).openActivity(CupDetailActivity.class, bundle2);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh works only when the fragment is a CupNoticeMsgFragment. Any other type makes
        // this cast throw ClassCastException.
        CupNoticeMsgFragment fragment = (CupNoticeMsgFragment) this.fragment;
        // Reset to page 1 so the reload replaces the list from the start rather than appending.
        fragment.pageNo = 1;
        // The next call closes the refresh indicator after a fixed 500 ms, not when the reload
        // finishes.
        fragment.loadNoticeList();
        ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
    }
}
