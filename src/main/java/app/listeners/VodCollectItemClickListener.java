/*
 * Handles a tap on a favourites list item. In the adapter's edit mode it flips the item's selected
 * flag and redraws that row; otherwise it opens the detail page for the item's video. A position
 * with no item, or an item with no video data, does nothing.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.activity.CupVodCollectActivity;
import com.lorvivo.tv.ui.adapter.CupVodFavHistoryAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.FavoritePage;

/**
 * 该类用于监听收藏影片列表项的点击事件，处理选中状态及跳转详情页的逻辑。
 * 编辑模式下切换列表项的选中状态，非编辑模式下跳转至影片详情页。
 */
public final class VodCollectItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final CupVodCollectActivity activity;

    /**
     * 构造方法，初始化收藏页面引用。
     */
    public VodCollectItemClickListener(CupVodCollectActivity activity) {
        this.activity = activity;
    }

    /**
     * 当列表项被点击时触发。
     *
     * @param adapter  被点击的列表适配器
     * @param view     被点击的列表项视图
     * @param position 被点击项的位置
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FavoritePage.FavoriteItem item = (FavoritePage.FavoriteItem) adapter.getItem(position);
        if (item == null) return;

        // 获取收藏影片数据
        FavoritePage.FavoriteItem.FavVod vod = item.getData();
        if (vod == null) return;

        CupVodFavHistoryAdapter adapter1 = activity.favAdapter;

        // 编辑模式下切换选中状态
        if (adapter1.editMode) {
            item.selected = !item.selected;
            // Only this position is redrawn, so the flipped state shows without rebinding the
            // whole list.
            adapter1.notifyItemChanged(position);
        } else {
            // 非编辑模式下跳转至影片详情页
            Bundle args = new Bundle();
            // The detail page receives the video id under the "id" key.
            args.putString("id", vod.getVodId());
            activity.launchActivityWithExtras(CupDetailActivity.class, args);
        }
    }
}
