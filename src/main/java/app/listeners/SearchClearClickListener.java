/*
 * Clear-button listener that calls WidgetUtils.disableClicksBriefly on the button and then empties
 * the search input.
 */
package app.listeners;

import android.view.View;

import app.widget.WidgetUtils;
import com.lorvivo.tv.ui.activity.CupSearchActivity;

public final class SearchClearClickListener implements View.OnClickListener{
    private final CupSearchActivity activity;
    public SearchClearClickListener(CupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WidgetUtils.disableClicksBriefly(view);
        activity.searchInput.setText("");
    }
}
