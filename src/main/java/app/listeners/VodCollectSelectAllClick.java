/*
 * Marks every item in the favorites adapter as selected and redraws the list. It does nothing if
 * the adapter is null.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodCollectActivity;

import app.model.FavoritePage;

/**
 * 收藏编辑页"全选"按钮：favAdapter 所有项 selected=true，notifyDataSetChanged
 */
public final class VodCollectSelectAllClick implements View.OnClickListener
{
    public VodCollectSelectAllClick(CupVodCollectActivity obj)
    {
        activity = obj;
    }

    private final void selectAll() {
        if (activity.favAdapter == null) return;
        java.util.List<FavoritePage.FavoriteItem> list = activity.favAdapter.mData;
        for (FavoritePage.FavoriteItem item : list) {
            item.selected = true;
        }
        // Only the flags change in place, so notifyDataSetChanged is needed for the rows to show
        // the new state.
        activity.favAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View view)
    {
        selectAll();
    }

    public final CupVodCollectActivity activity;
}
