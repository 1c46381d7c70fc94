/*
 * Selects package index 5 on the member exchange screen. The index field is stored first, then
 * updatePackageViews receives the activity's selectedPackage and 5 to refresh the options.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupMemberExchangeActivity;

/**
 * 会员兑换页：套餐选项点击，选中索引 5（selectedPackageIndex=5）
 */
public final class MemberExchangeFifthClick implements View.OnClickListener
{
    public MemberExchangeFifthClick(CupMemberExchangeActivity obj)
    {
        activity = obj;
    }

    private final void select6() {
        activity.selectedPackageIndex = 5;
        activity.updatePackageViews(activity.selectedPackage, 5);
    }

    @Override
    public final void onClick(View view)
    {
        select6();
    }

    public final CupMemberExchangeActivity activity;
}
