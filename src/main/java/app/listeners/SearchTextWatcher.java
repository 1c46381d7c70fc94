/*
 * Text watcher that shows the clear button only while the search input holds non-blank text; the
 * before and on-change hooks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupSearchActivity;

public final class SearchTextWatcher implements TextWatcher {
    private final CupSearchActivity activity;
    public SearchTextWatcher(CupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable text) {
        CupSearchActivity activity = this.activity;
        if(text == null) {
            activity.clearInputButton.setVisibility(View.GONE);
            return;
        }
        // Input made only of whitespace counts as empty, so "  " hides the button, matching the
        // trim used when a search is submitted.
        if(TextUtils.isEmpty(text.toString().trim())) {
            activity.clearInputButton.setVisibility(View.GONE);
        } else {
            activity.clearInputButton.setVisibility(View.VISIBLE);
        }
    }
}
