/*
 * Selects package index 3 on the member exchange screen. The index field is stored first, then
 * updatePackageViews receives the activity's selectedPackage and 3 to refresh the options.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupMemberExchangeActivity;

/**
 * 会员兑换页：套餐选项点击，选中索引 3（selectedPackageIndex=3）
 */
public final class MemberExchangeThirdClick implements View.OnClickListener
{
    public MemberExchangeThirdClick(CupMemberExchangeActivity obj)
    {
        activity = obj;
    }

    private final void select4() {
        activity.selectedPackageIndex = 3;
        activity.updatePackageViews(activity.selectedPackage, 3);
    }

    @Override
    public final void onClick(View view)
    {
        select4();
    }

    public final CupMemberExchangeActivity activity;
}
