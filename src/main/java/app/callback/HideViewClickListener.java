/*
 * Click listener that hides the play fragment's overlay view.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.fragment.PlayFragment;

public final class HideViewClickListener implements View.OnClickListener {
    public final PlayFragment fragment;

    public HideViewClickListener(PlayFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        PlayFragment playFragment = this.fragment;
        View overlayView = playFragment.overlayView;
        // 8 is View.GONE, so the overlay also stops taking layout space.
        overlayView.setVisibility(8);
    }
}
