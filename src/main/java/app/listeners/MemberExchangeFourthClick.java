/*
 * Selects package index 4 on the member exchange screen. The index field is stored first, then
 * updatePackageViews receives the activity's selectedPackage and 4 to refresh the options.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupMemberExchangeActivity;

/**
 * 会员兑换页：套餐选项点击，选中索引 4（selectedPackageIndex=4）
 */
public final class MemberExchangeFourthClick implements View.OnClickListener
{
    public MemberExchangeFourthClick(CupMemberExchangeActivity obj)
    {
        activity = obj;
    }

    private final void select5() {
        activity.selectedPackageIndex = 4;
        activity.updatePackageViews(activity.selectedPackage, 4);
    }

    @Override
    public final void onClick(View view)
    {
        select5();
    }

    public final CupMemberExchangeActivity activity;
}
