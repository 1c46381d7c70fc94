/*
 * Lists backup names as single text rows and forwards taps on the name to the adapter's
 * child-click listener.
 */
package com.lorvivo.tv.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

public class BackupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BackupAdapter() {
        super(new ArrayList<>(), R.layout.item_dialog_backup);
    }

    @Override
    public final void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tvName, item);
        // Registering tvName here is what makes taps on it reach the adapter's item-child-click
        // callback.
        holder.addOnClickListener(R.id.tvName);
    }
}
