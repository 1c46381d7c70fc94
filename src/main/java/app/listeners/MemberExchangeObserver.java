/*
 * Fills the member exchange screen from a RechargeInfo: the coin balance, the selected package
 * index and the package list, after which the package views are redrawn. A null value changes
 * nothing.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.ui.activity.CupMemberExchangeActivity;

import app.model.RechargeInfo;
import app.widget.WidgetUtils;

public final class MemberExchangeObserver implements Observer {
    public final CupMemberExchangeActivity activity;

    public MemberExchangeObserver(CupMemberExchangeActivity cupMemberExchangeActivity) {
        this.activity = cupMemberExchangeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        RechargeInfo rechargeInfo = (RechargeInfo) obj;
        if (rechargeInfo != null) {
            int parseIntSafe = WidgetUtils.parseIntSafe(rechargeInfo.getUserCoin());
            CupMemberExchangeActivity cupMemberExchangeActivity = this.activity;
            // Coin balance is kept in goldCount and shown in the gold count; unparseable values
            // become the parseIntSafe result.
            cupMemberExchangeActivity.goldCount = parseIntSafe;
            cupMemberExchangeActivity.goldCountText.setText(String.valueOf(parseIntSafe));
            // The selected index and the list are stored on the activity first; updatePackageViews
            // then receives those same two fields.
            cupMemberExchangeActivity.selectedPackageIndex = WidgetUtils.parseIntSafe(rechargeInfo.getSelected());
            cupMemberExchangeActivity.selectedPackage = rechargeInfo.getList();
            cupMemberExchangeActivity.updatePackageViews(cupMemberExchangeActivity.selectedPackage, cupMemberExchangeActivity.selectedPackageIndex);
        }
    }
}
