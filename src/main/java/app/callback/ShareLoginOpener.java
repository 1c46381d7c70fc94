/*
 * Sends a user who is not logged in to the phone login activity. When AppUtils.isLoggedIn returns
 * true the click has no effect.
 */
package app.callback;

import app.tool.AppUtils;

public final class ShareLoginOpener implements android.view.View.OnClickListener {

    public final com.lorvivo.tv.ui.fragment.CupShareFragment fragment;

    public ShareLoginOpener(com.lorvivo.tv.ui.fragment.CupShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        if (AppUtils.isLoggedIn()) {
            return;
        }
        fragment.openActivity(com.lorvivo.tv.ui.activity.CupPhoneLoginActivity.class);
    }
}
