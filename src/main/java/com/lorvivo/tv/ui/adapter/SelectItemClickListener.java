/*
 * Handles a click on one SelectDialogAdapter row, using the position and item captured when that
 * row was bound.
 */
package com.lorvivo.tv.ui.adapter;

import android.view.View;

public final class SelectItemClickListener implements View.OnClickListener {

        public final SelectDialogAdapter adapter;
        public final int position;
        public final Object item;

        public SelectItemClickListener(SelectDialogAdapter adapter, int position, Object item) {
            this.adapter = adapter;
            this.position = position;
            this.item = item;
        }

        @Override
        public final void onClick(View v) {
            int index = position;
            int lastIndex = adapter.selectedIndex;
            // A click on the highlighted row does nothing. For example, with selectedIndex 0 and
            // position 3, rows 0 and 3 are rebound, selectedIndex becomes 3, and the callback
            // receives 3 and the item.
            if (index == lastIndex) {
                return;
            }
            adapter.notifyItemChanged(lastIndex);
            adapter.selectedIndex = index;
            adapter.notifyItemChanged(index);

            adapter.callback.onItemSelected(index, item);
        }


    }
