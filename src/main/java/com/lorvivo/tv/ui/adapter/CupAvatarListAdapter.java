/*
 * Shows a list of avatar images in which each Category's id is used directly as a drawable
 * resource id.
 */
package com.lorvivo.tv.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.Category;

public class CupAvatarListAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public CupAvatarListAdapter() {
        super(new ArrayList<>(), R.layout.item_cup_avatar_list);
    }
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Category category) {
        ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
        // category.id must be a valid drawable resource id, because it is passed straight to
        // setImageResource.
        ivAvatar.setImageResource(category.id);
    }
}
