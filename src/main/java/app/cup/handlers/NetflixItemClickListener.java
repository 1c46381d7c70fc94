/*
 * Routes a click on a history entry to the detail screen, or to the search screen when the entry
 * has no vod id, passing the id and name in a Bundle under "id" and "title". The entry is read
 * from gridAdapter's data list by position, while listAdapter supplies the context that starts the
 * activity. The adapter passed to onItemClick is not used.
 */
package app.cup.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.activity.CupSearchActivity;
import com.lorvivo.tv.ui.adapter.NetflixGridAdapter;
import com.lorvivo.tv.ui.adapter.NetflixListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.HistoryCalendar;
import app.widget.WidgetUtils;

public final class NetflixItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final NetflixListAdapter listAdapter;
    public final NetflixGridAdapter gridAdapter;

    public NetflixItemClickListener(NetflixListAdapter listAdapter, NetflixGridAdapter gridAdapter) {
        this.listAdapter = listAdapter;
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This runs before the lookup, so it applies even to clicks that end without launching
        // anything.
        WidgetUtils.disableClicksBriefly(view);
        // position must fall inside gridAdapter.mData, otherwise List.get throws
        // IndexOutOfBoundsException.
        HistoryCalendar.HistoryItem item = (HistoryCalendar.HistoryItem) gridAdapter.mData.get(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getVodId());
            bundle.putString("title", item.getVodName());
            // Items without an id open the search screen instead of the detail screen
            if (item.getVodId() != null && !item.getVodId().isEmpty()) {
                Intent intent = new Intent(listAdapter.mContext, CupDetailActivity.class);
                intent.putExtras(bundle);
                listAdapter.mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(listAdapter.mContext, CupSearchActivity.class);
                intent.putExtras(bundle);
                listAdapter.mContext.startActivity(intent);
            }
        }
    }
}
