/*
 * Selects package index 2 on the member exchange screen. The index field is stored first, then
 * updatePackageViews receives the activity's selectedPackage and 2 to refresh the options.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupMemberExchangeActivity;

/**
 * 会员兑换页：套餐选项点击，选中索引 2（selectedPackageIndex=2）
 */
public final class MemberExchangeTabClick implements View.OnClickListener
{
    public MemberExchangeTabClick(CupMemberExchangeActivity obj)
    {
        activity = obj;
    }

    private final void select3() {
        activity.selectedPackageIndex = 2;
        activity.updatePackageViews(activity.selectedPackage, 2);
    }

    @Override
    public final void onClick(View view)
    {
        select3();
    }

    public final CupMemberExchangeActivity activity;
}
