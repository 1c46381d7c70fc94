/*
 * Routes a click on the collection entry of the mine screen: the login state, read when the click
 * happens, picks the collection list or the phone login screen, and the fragment opens it.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupVodCollectActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

import app.tool.AppUtils;

public final class CollectClickListener implements View.OnClickListener {
    public final CupMineFragment fragment;

    public CollectClickListener(CupMineFragment cupMineFragment) {
        this.fragment = cupMineFragment;
    }

    @Override
    public final void onClick(View view) {
        Class<?> cls;
        if (AppUtils.isLoggedIn()) {
            cls = CupVodCollectActivity.class;
        } else {
            cls = CupPhoneLoginActivity.class;
        }
        this.fragment.openActivity(cls);
    }
}
