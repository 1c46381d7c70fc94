/*
 * Dismisses the account screen's popupWindow when the close button is clicked. A null popupWindow
 * is skipped, so a click before the popup exists does nothing.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;

/**
 * 账户与安全页 头像选择 PopupWindow 关闭按钮：dismiss popupWindow
 */
public final class AccountPopupCloseClick implements View.OnClickListener
{
    public AccountPopupCloseClick(CupAccountAndSecurityActivity obj)
    {
        activity = obj;
    }

    private final void dismiss() {
        if (activity.popupWindow != null) activity.popupWindow.dismiss();
    }

    @Override
    public final void onClick(View view)
    {
        dismiss();
    }

    public final CupAccountAndSecurityActivity activity;
}
