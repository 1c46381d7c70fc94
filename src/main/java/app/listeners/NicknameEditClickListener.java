/*
 * Opens the nickname change dialog from the account and security screen, filled with the stored
 * nickname. The dialog uses the dialog_change_nickname layout and is bound through
 * NicknameDialogBinder, with a SplashCallback built on the activity passed in as its callback.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;
import com.vellevo.app.cn.R;

import app.ads.SplashCallback;
import app.dialog.NicknameDialogBinder;
import util.ActivityStack;
import popup.DialogBuilder;

public final class NicknameEditClickListener implements View.OnClickListener {
    public final CupAccountAndSecurityActivity activity;

    public NicknameEditClickListener(CupAccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = CupAccountAndSecurityActivity.initialFlag;
        // Reads the stored value under "nick_name", with "" as the default when none has been
        // saved.
        String nickname = (String) ActivityStack.getString("", "nick_name");
        SplashCallback callback = new SplashCallback(activity);
        DialogBuilder dialog = DialogBuilder.create(activity.activity, R.layout.dialog_change_nickname, new NicknameDialogBinder(nickname, callback));
        // Not cancelable, so the dialog stays open until the user acts on it.
        dialog.cancelable = false;
        dialog.show(true);
    }
}
