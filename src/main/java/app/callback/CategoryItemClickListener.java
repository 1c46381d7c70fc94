/*
 * Opens the detail screen for a tapped entry in a category fragment's video list. It launches
 * CupDetailActivity through the fragment with the entry's vod id.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.fragment.CupDiscoverCategoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.VodPageResult;

public final class CategoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final CupDiscoverCategoryFragment fragment;

    public CategoryItemClickListener(CupDiscoverCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VodPageResult.VodItem item = (VodPageResult.VodItem) adapter.getItem(position);
        // A position with no item, or an item whose type is 1, opens nothing.
        if (item == null || item.getItemType() == 1) return;

        Bundle params = new Bundle();
        // The vod id travels under the key "id", the same key VideoItemClickListener uses when it
        // opens CupDetailActivity.
        params.putString("id", item.getVodId());
        this.fragment.openActivity(CupDetailActivity.class, params);
    }
}
