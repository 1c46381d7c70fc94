/*
 * Shows or hides the detail video fragment's intro layout on each click, switching it between
 * visible and gone.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;

public final class ToggleVisibilityClickListener implements View.OnClickListener {

    public final CupDetailVideoFragment fragment;

    public ToggleVisibilityClickListener(CupDetailVideoFragment cupDetailVideoFragment) {
        this.fragment = cupDetailVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        CupDetailVideoFragment cupDetailVideoFragment = this.fragment;
        // The current state is read on every click, so the toggle stays correct even if other code
        // changes the layout's visibility.
        int visibility = cupDetailVideoFragment.introLayout.getVisibility();
        View introLayout = cupDetailVideoFragment.introLayout;
        // Visible becomes gone, anything else becomes visible
        int i = 0;
        if (visibility == 0) {
            i = 8;
        }
        introLayout.setVisibility(i);
    }
}
