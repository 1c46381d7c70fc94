/*
 * Observes one page of invite history for the gold history screen. It hides the loading indicator,
 * shows the list, then either appends the page or, on page 1, replaces the data and fills the
 * invite, active and coin counters. It works with the load-more listener through the activity's
 * page and totalCount. A null result rolls page back so the same page can be asked for again.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.ui.activity.CupGoldHistoryActivity;
import com.alibaba.sdk.android.httpdns.d.d_2;

import app.model.InviteInfo;
import app.widget.WidgetUtils;

import java.util.List;

public final class GoldHistoryDataObserver implements Observer {

    public final CupGoldHistoryActivity activity;

    public GoldHistoryDataObserver(CupGoldHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        InviteInfo info = (InviteInfo) value;
        // d_2.dismissLoading() and showing the list run before the adapter check, so they happen on every
        // emission, including null.
        d_2.dismissLoading();
        activity.historyList.setVisibility(View.VISIBLE);
        CupGoldHistoryActivity act = activity;

        // With no adapter yet, only the loading and visibility steps above take effect.
        if (act.historyAdapter == null) {
            return;
        }
        // Re-enables load-more, which the load-more listener turns off before each request.
        act.historyAdapter.setEnableLoadMore(true);

        if (info == null) {
            // Undoes the increment made before the request, so a retry asks for the same page.
            act.page--;
            act.historyAdapter.loadMoreFail();
            return;
        }

        // Stores the page total; the load-more listener compares it with page to decide whether
        // more can be fetched.
        act.totalCount = WidgetUtils.parseIntSafe(info.getPageTotal());
        List<InviteInfo.InviteRecord> records = info.getList();

        if (act.page != 1) {
            act.historyAdapter.addData((List) records);
        } else {
            int inviteNum = WidgetUtils.parseIntSafe(info.getInviteNum());
            int activeNum = WidgetUtils.parseIntSafe(info.getActiveNum());
            int coinNum = WidgetUtils.parseIntSafe(info.getCoinNum());
            activity.inviteNumView.setText(String.valueOf(inviteNum));
            activity.activeNumView.setText(String.valueOf(activeNum));
            activity.incomeNumView.setText(String.valueOf(coinNum));
            activity.historyAdapter.setNewData(records);
        }
    }
}
