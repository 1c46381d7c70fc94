/*
 * Opens the detail screen for a tapped video in the channel category list. It puts the row's video
 * id into a Bundle and starts CupDetailActivity through the fragment.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.fragment.CupChannelCategoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.VodPageResult;

/**
 * 内嵌匿名条目点击监听：跳转详情
 */
public final class ChannelCategoryOpenDetail implements BaseQuickAdapter.OnItemClickListener {
    public final CupChannelCategoryFragment fragment;
    public ChannelCategoryOpenDetail(CupChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        VodPageResult.VodItem item = (VodPageResult.VodItem) baseQuickAdapter.getItem(position);
        // Null rows and rows whose item type is 1 do not open a detail screen, so taps on them do
        // nothing.
        if (item == null || item.getItemType() == 1) {
            return;
        }

        Bundle bundle = new Bundle();
        // The video id travels in the extras Bundle under the key "id". The detail screen must
        // read that key.
        bundle.putString("id", item.getVodId());
        fragment.openActivity(CupDetailActivity.class, bundle);
    }
}
