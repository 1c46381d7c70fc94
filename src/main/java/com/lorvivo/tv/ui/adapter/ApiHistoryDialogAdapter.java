/*
 * Makes the row views for a RecyclerView list of API history entries, inflating each row from
 * item_dialog_api_history and wrapping it in a plain holder.
 */
package com.lorvivo.tv.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevo.app.cn.R;

public class ApiHistoryDialogAdapter extends ListAdapter {
    protected ApiHistoryDialogAdapter() {
        super((AsyncDifferConfig) null);
    }
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is passed only so the row's layout params are resolved.
        return new ApiHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_api_history, parent, false));
    }
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ApiHistoryViewHolder viewHolder = (ApiHistoryViewHolder) holder;
        throw null;
    }
    @Override
    public final int getItemCount() {
        throw null;
    }

    /**
     * A non-static inner class, so every holder keeps a reference to the adapter that created it.
     */
    public final class ApiHistoryViewHolder extends RecyclerView.ViewHolder {
        public ApiHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
