/*
 * On click, opens CupPrivacyAgreementActivity through the settings screen's launchActivity helper.
 * The listener holds only that activity and keeps no state of its own.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPrivacyAgreementActivity;
import com.lorvivo.tv.ui.activity.CupSettingsActivity;

/**
 * 设置页：跳转《隐私协议》页面
 */
public final class SettingsPrivacyClick implements View.OnClickListener
{
    public SettingsPrivacyClick(CupSettingsActivity obj)
    {
        activity = obj;
    }

    private final void openPrivacyAgreement()
    {
        activity.launchActivity(CupPrivacyAgreementActivity.class);
    }

    @Override
    public final void onClick(View view)
    {
        openPrivacyAgreement();
    }

    public final CupSettingsActivity activity;

}
