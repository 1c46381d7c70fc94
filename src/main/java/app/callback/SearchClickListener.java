/*
 * Opens the search screen from the home fragment on each click of the bound view, passing only the
 * activity class to openActivity.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupSearchActivity;
import com.lorvivo.tv.ui.fragment.CupHomeFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final CupHomeFragment fragment;

    public SearchClickListener(CupHomeFragment cupHomeFragment) {
        this.fragment = cupHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.openActivity(CupSearchActivity.class);
    }
}
