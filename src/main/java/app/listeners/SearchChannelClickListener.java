/*
 * Click listener on the search screen that starts the home activity with the extra tab_to_select
 * set to tab_id_channel, asking it to open its channel tab.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupHomeActivity;
import com.lorvivo.tv.ui.activity.CupSearchActivity;

public final class SearchChannelClickListener implements View.OnClickListener {
    public final CupSearchActivity activity;

    public SearchChannelClickListener(CupSearchActivity activity) {
        this.activity = activity;
    }

    private void openChannelTab(View v) {
        int defaultState = CupSearchActivity.DEFAULT_STATE;
        // No flags are set and the search activity is not finished here, so it remains behind the
        // started screen.
        final Intent intent = new Intent((Context)this.activity.activity, CupHomeActivity.class);
        intent.putExtra("tab_to_select", "tab_id_channel");
        ((Context)this.activity.activity).startActivity(intent);
    }
    
    @Override
    public final void onClick(final View view) {
        this.openChannelTab(view);
    }
}
