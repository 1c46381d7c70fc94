/*
 * Switches the phone login screen's header as its NestedScrollView scrolls. Near the top, the
 * circular back image shows and the title bar is hidden. Past that, the title bar shows instead
 * and its alpha rises with scrollY.
 */
package app.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;

public final class PhoneLoginScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final CupPhoneLoginActivity activity;

    public final int fadeDistance;

    public PhoneLoginScrollListener(CupPhoneLoginActivity activity, int fadeDistance) {
        this.activity = activity;
        this.fadeDistance = fadeDistance;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CupPhoneLoginActivity cupPhoneLoginActivity = this.activity;
        // Up to 5 pixels counts as the top, and alpha is reset to 0 so the next fade starts from
        // fully clear.
        if (scrollY <= 5) {
            cupPhoneLoginActivity.titleLayout.setVisibility(View.GONE);
            cupPhoneLoginActivity.backCircleImage.setVisibility(View.VISIBLE);
            cupPhoneLoginActivity.titleLayout.setAlpha(0.0f);
        } else {
            cupPhoneLoginActivity.titleLayout.setVisibility(View.VISIBLE);
            cupPhoneLoginActivity.backCircleImage.setVisibility(View.GONE);
            int distance = this.fadeDistance;
            // The title bar fades in over the first fadeDistance pixels of scrolling
            if (scrollY < distance) {
                // Alpha is scrollY divided by fadeDistance, so 50 of 200 gives 0.25. A
                // fadeDistance of 0 or less goes straight to full alpha.
                cupPhoneLoginActivity.titleLayout.setAlpha((scrollY * 1.0f) / distance);
            } else {
                cupPhoneLoginActivity.titleLayout.setAlpha(1.0f);
            }
        }
    }
}
