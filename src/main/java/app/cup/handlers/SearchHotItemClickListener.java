/*
 * Opens CupDetailActivity for a tapped row of a CupSearchHotListAdapter list, building and
 * starting the Intent directly from the adapter's mContext rather than through an adapter helper.
 */
package app.cup.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.adapter.CupSearchHotListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.VodTopic;

public final class SearchHotItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CupSearchHotListAdapter adapter;

    public SearchHotItemClickListener(CupSearchHotListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter item, View view, int i) {
        // Rows are cast to VodTopic.TopicVod; a null row ends the click without starting anything.
        VodTopic.TopicVod cupItem = (VodTopic.TopicVod) item.getItem(i);
        if (cupItem == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("id", cupItem.getVodId());
        // The id reaches the activity as the "id" extra, copied from the Bundle into the Intent by
        // putExtras.
        Intent f = new Intent(adapter.mContext, CupDetailActivity.class);
        f.putExtras(bundle);
        adapter.mContext.startActivity(f);
    }
}
