/*
 * Selects the package at index 1 on the member exchange screen. It stores 1 in
 * selectedPackageIndex, then redraws the package views through updatePackageViews with the current
 * selectedPackage and that index.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupMemberExchangeActivity;

public final class MemberExchangePageListener implements View.OnClickListener {

    public final CupMemberExchangeActivity activity;

    public MemberExchangePageListener(CupMemberExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CupMemberExchangeActivity cupMemberExchangeActivity = this.activity;
        cupMemberExchangeActivity.selectedPackageIndex = 1;
        cupMemberExchangeActivity.updatePackageViews(cupMemberExchangeActivity.selectedPackage, 1);
    }
}
