/*
 * On click, opens CupPrivacyAgreementActivity through the phone login screen's launchActivity
 * helper. The listener holds only that activity and keeps no state of its own.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupPrivacyAgreementActivity;

/**
 * 手机登录页：跳转《隐私协议》页面
 */
public final class PhoneLoginPrivacyClick implements View.OnClickListener
{
    public PhoneLoginPrivacyClick(CupPhoneLoginActivity obj)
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

    public final CupPhoneLoginActivity activity;
}
