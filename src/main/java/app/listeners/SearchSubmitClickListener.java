/*
 * Submits a search: it reads and trims the input, rejects empty text with a toast, then resets to
 * page 1, runs the search and saves the term to history.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import app.widget.WidgetUtils;
import com.lorvivo.tv.ui.activity.CupSearchActivity;
import toast.ToastUtil;

public final class SearchSubmitClickListener implements View.OnClickListener {
    private final CupSearchActivity activity;
    public SearchSubmitClickListener(CupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WidgetUtils.disableClicksBriefly(view);
        CupSearchActivity activity = this.activity;
        Editable editable = activity.searchInput.getText();
        // A null Editable and blank text both get the same empty-input toast.
        if(editable == null) {
            ToastUtil.show("输入内容不能为空");
            return;
        }
        String text = editable.toString().trim();
        if(TextUtils.isEmpty(text)) {
            ToastUtil.show("输入内容不能为空");
            return;
        }
        // The page must be reset first, because the search observer replaces the list on page 1
        // and appends on any other page.
        activity.currentPage = 1;
        activity.search(text);
        CupSearchActivity.saveSearchHistory(activity, text);
    }
}
