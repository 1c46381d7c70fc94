/*
 * Long-click listener that returns true, so each long press on its view is consumed and goes no
 * further.
 */
package app.listeners;

import android.view.View;

public final class ConsumeLongClickListenerFirst implements View.OnLongClickListener {
    public ConsumeLongClickListenerFirst() {

    }
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
