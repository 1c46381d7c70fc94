/*
 * Starts the detail activity for a tapped recommended video card, passing the card's video id
 * under the bundle key "id"; a position whose item is null does nothing.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.fragment.CupCommonFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.HomeResponse;

/**
 * 推荐内容卡片项点击回调。
 * <p>以卡片中的影片 ID 启动详情页。</p>
 */
public final class OpenDetailClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CupCommonFragment fragment;

    public OpenDetailClickListener(CupCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter is raw-typed, so its items must be TopicVodItem or this cast throws
        // ClassCastException.
        HomeResponse.HomeTopicItem.TopicVodItem item = (HomeResponse.HomeTopicItem.TopicVodItem) adapter.getItem(position);
        if (item == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getVodId());
        fragment.openActivity(CupDetailActivity.class, bundle);
    }
}
