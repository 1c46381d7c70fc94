/*
 * Selects the second option on the gold exchange screen. It stores selectedTab 1 before calling
 * selectTab(1), so both agree when the view refreshes.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldExchangeActivity;

/**
 * 金币兑换页：点击时设置 selectedTab=1 并刷新选中状态
 */
public final class GoldExchangeSecondClick implements View.OnClickListener
{
    public GoldExchangeSecondClick(CupGoldExchangeActivity obj)
    {
        activity = obj;
    }

    private final void pick() {
        activity.selectedTab = 1;
        activity.selectTab(1);
    }

    @Override
    public final void onClick(View view)
    {
        pick();
    }

    public final CupGoldExchangeActivity activity;
}
