/*
 * Selects the first option on the gold exchange screen. It sets selectedTab to 0 before calling
 * selectTab(0), so the field is already updated when selectTab runs.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldExchangeActivity;

/**
 * 金币兑换页：点击时选中第 0 项
 */
public final class GoldExchangeFirstClick implements View.OnClickListener
{
    public GoldExchangeFirstClick(CupGoldExchangeActivity obj)
    {
        activity = obj;
    }

    @Override
    public final void onClick(View view)
    {
        activity.selectedTab = 0;
        activity.selectTab(0);
    }

    public final CupGoldExchangeActivity activity;
}
