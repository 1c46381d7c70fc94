package app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.lorvivo.tv.ui.adapter.SelectDialogAdapter;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

/**
 * Fullscreen list dialog that builds a new SelectDialogAdapter on each setItems call, selects the
 * given index and scrolls to it.
 */
public final class SelectDialog<T> extends FullscreenDialog {
    public SelectDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        setContentView(R.layout.dialog_select);
    }

    public final void setItems(SelectDialogAdapter.SelectCallback<T> callback, DiffUtil.ItemCallback<T> itemCallback, ArrayList<T> items, int selectedIndex) {
        SelectDialogAdapter<T> adapter = new SelectDialogAdapter<>(itemCallback);
        // The items are copied into a new list owned by the adapter, so later changes to the
        // caller's list do not reach it.
        ArrayList<T> data = new ArrayList<>();
        adapter.items = data;
        adapter.selectedIndex = 0;
        adapter.callback = callback;
        data.clear();
        data.addAll(items);
        adapter.selectedIndex = selectedIndex;
        adapter.notifyDataSetChanged();
        TvRecyclerView listView = (TvRecyclerView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setSelectedPosition(selectedIndex);
        // Posting defers the scroll and selection to the view's message queue, so they run after
        // this call has attached the adapter.
        listView.post(new ScrollToPositionTask(listView, selectedIndex));
    }
}
