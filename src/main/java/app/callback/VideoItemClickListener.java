/*
 * Switches the video detail screen to a tapped related video by launching a new CupDetailActivity
 * with the item's vod id under "id".
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.VodDetail;

public final class VideoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final CupDetailVideoFragment fragment;

    public VideoItemClickListener(CupDetailVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VodDetail.HotVod item = (VodDetail.HotVod) adapter.getItem(position);
        if (item != null) {
            Bundle params = new Bundle();
            params.putString("id", item.getVodId());
            this.fragment.openActivity(CupDetailActivity.class, params);
            // The current activity is finished so the new detail screen replaces it rather than
            // stacking, and the null check covers a fragment that is no longer attached.
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().finish();
            }
        }
    }
}
