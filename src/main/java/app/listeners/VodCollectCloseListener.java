/*
 * Click listener that finishes the held favourites activity, closing that screen.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodCollectActivity;

public final class VodCollectCloseListener implements View.OnClickListener {

    public final CupVodCollectActivity activity;

    public VodCollectCloseListener(CupVodCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
