/*
 * Consumes every long press by returning true, so no other handler acts on it.
 */
package app.listeners;

import android.view.View;

public final class FeedbackLongClickConsumer implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
