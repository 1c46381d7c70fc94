/*
 * Opens CupPhoneLoginActivity from the mine page with the string "1" under the "type" key. It
 * differs from the type-zero listener only in that value.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

public final class PhoneLoginTypeOneClickListener implements View.OnClickListener {

    public final CupMineFragment fragment;

    public PhoneLoginTypeOneClickListener(CupMineFragment cupMineFragment) {
        this.fragment = cupMineFragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        this.fragment.openActivity(CupPhoneLoginActivity.class, bundle);
    }
}
