/*
 * Opens the detail screen for a tapped search result, passing the result's vod id as the id extra
 * in a Bundle. The intent is built and started from the activity field of the search screen's
 * BaseActivity. A position with no item does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.activity.CupSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.VodPageResult;

public final class SearchResultClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final CupSearchActivity activity;

    public SearchResultClickListener(CupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        VodPageResult.VodItem vodItem = (VodPageResult.VodItem) baseQuickAdapter.getItem(position);
        if (vodItem == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", vodItem.getVodId());
        int state = CupSearchActivity.DEFAULT_STATE;
        BaseActivity baseActivity = this.activity;
        Intent intent = new Intent(baseActivity.activity, CupDetailActivity.class);
        intent.putExtras(bundle);
        baseActivity.activity.startActivity(intent);
    }
}
