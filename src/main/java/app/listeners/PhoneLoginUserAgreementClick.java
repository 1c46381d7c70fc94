/*
 * On click, opens CupUserAgreementActivity through the phone login screen's launchActivity helper.
 * The listener holds only that activity and keeps no state of its own.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupUserAgreementActivity;

/**
 * 手机登录页（CupPhoneLoginActivity）：跳转《用户协议》页面
 */
public final class PhoneLoginUserAgreementClick implements View.OnClickListener
{
    public PhoneLoginUserAgreementClick(CupPhoneLoginActivity obj)
    {
        activity = obj;
    }

    private final void openUserAgreement()
    {
        activity.launchActivity(CupUserAgreementActivity.class);
    }

    @Override
    public final void onClick(View view)
    {
        openUserAgreement();
    }
    public final CupPhoneLoginActivity activity;
}
