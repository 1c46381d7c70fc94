/*
 * Opens the feedback screen pre-filled as a report that the current video cannot be watched. The
 * vod id and name are taken from the fragment's videoDetail at click time.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupFeedbackActivity;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;

public final class VideoErrorFeedbackListener implements View.OnClickListener {
    private final CupDetailVideoFragment fragment;

    public VideoErrorFeedbackListener(CupDetailVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle params = new Bundle();
        params.putString("type", "1");
        params.putString("vodId", this.fragment.videoDetail.getVodId());
        // The title is wrapped in 《》 in front of the fixed text, so a video named ABC yields
        // 《ABC》无法观看，请审查.
        params.putString("defaultContent", "《" + this.fragment.videoDetail.getVodName() + "》无法观看，请审查");
        this.fragment.openActivity(CupFeedbackActivity.class, params);
    }
}
