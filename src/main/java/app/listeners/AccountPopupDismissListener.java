/*
 * Sets the account screen's window alpha back to 1.0 whenever its popup is dismissed.
 */
package app.listeners;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;

/**
 * 账户与安全页 头像选择 PopupWindow 的 OnDismissListener：恢复窗口透明度
 */
public final class AccountPopupDismissListener implements PopupWindow.OnDismissListener
{
    public AccountPopupDismissListener(CupAccountAndSecurityActivity obj)
    {
        activity = obj;
    }

    @Override
    public final void onDismiss()
    {
        final Activity act = activity;
        WindowManager.LayoutParams layoutParams = act.getWindow().getAttributes();
        layoutParams.alpha = 1.0F;
        // Changing the returned attributes object alone does not update the window; they take
        // effect only when passed back through setAttributes.
        act.getWindow().setAttributes(layoutParams);
    }

    public final CupAccountAndSecurityActivity activity;
}
