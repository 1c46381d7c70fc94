/*
 * Tab listener on the phone-login screen that swaps which registration input is visible. Unselect
 * and reselect do nothing.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.google.android.material.tabs.TabLayout;

public final class PhoneLoginTabListener implements TabLayout.OnTabSelectedListener {
    private final CupPhoneLoginActivity activity;
    public PhoneLoginTabListener(CupPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Only position 0 shows the phone input; every other position takes the email branch, so a
        // third tab would also show email.
        if(position == 0) {
            activity.registerPhoneInput.setVisibility(View.VISIBLE);
            activity.registerEmailInput.setVisibility(View.GONE);
        } else {
            activity.registerPhoneInput.setVisibility(View.GONE);
            activity.registerEmailInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
