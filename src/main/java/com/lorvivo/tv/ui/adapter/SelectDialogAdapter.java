/*
 * Lists items of any type for a selection dialog and highlights one row. Labels come from
 * callback.getLabel, and the highlighted row is selectedIndex. Each bound row gets a
 * SelectItemClickListener, which moves selectedIndex, rebinds the old and new rows and reports the
 * choice through callback.onItemSelected. items and callback must be assigned before the list is
 * shown, because row count and binding read them directly.
 */
package com.lorvivo.tv.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.tool.AppUtils;

/**
 * 通用选择对话框适配器
 * @param <T> 选项数据类型
 */
public class SelectDialogAdapter<T> extends ListAdapter<T, SelectDialogAdapter<T>.DialogViewHolder> {

    public interface SelectCallback<T> {
        String getLabel(T item);

        void onItemSelected(int position, Object item);
    }

    /**
     * Defaults to 0, so the first row is highlighted until a click changes it;
     * SelectItemClickListener writes the new value.
     */
    public int selectedIndex = 0;
    /**
     * Row count and binding read this list rather than anything submitted through submitList, so
     * the rows always reflect this list.
     */
    public ArrayList<T> items;
    public SelectCallback callback;

    // 创建一个按字符串比较的回调，创建后未被保存
    static {
        new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }
        };
    }

    public SelectDialogAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull DialogViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final T item = items.get(position);
        final String label = callback.getLabel(item);

        TextView tvName = holder.itemView.findViewById(R.id.tvName);
        // Each bind sets a new FocusScaleListener, which replaces any earlier one on the label.
        tvName.setOnFocusChangeListener(new FocusScaleListener());

        // The selected row gets white, bold text on the current-item background. Other rows get
        // normal weight and a hint color chosen by AppUtils.isDark. Both branches set color,
        // weight and background, so recycled rows lose any stale highlight.
        if (position == selectedIndex) {
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.color_FFFFFF));
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvName.setBackgroundResource(R.drawable.button_dialog_main_current);
        } else {
            int colorResId = AppUtils.isDark ? R.color.txt_color_dialog_btn_hint_night
                    : R.color.txt_color_dialog_btn_hint;
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), colorResId));
            tvName.setBackgroundResource(R.drawable.button_dialog_main);
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        tvName.setText(label);
        // 设置点击监听器
        holder.itemView.setOnClickListener(new SelectItemClickListener(this, position, item));
    }



    @NonNull
    @Override
    public final DialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_select, parent, false);
        return new DialogViewHolder(view);
    }

    public final class DialogViewHolder extends RecyclerView.ViewHolder {
        public DialogViewHolder(View itemView) {
            super(itemView);
        }
    }
}
