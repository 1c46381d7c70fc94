/*
 * Forwards timed-text events from the ijk player to the download player's subtitle view, wrapping
 * each text in a SubtitleCue.
 */
package app.listeners;

import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;

import app.player.SubtitleCue;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public final class SubtitleTextListener implements IMediaPlayer.OnTimedTextListener {
    public final CupDownloadVodPlayActivity activity;

    public SubtitleTextListener(CupDownloadVodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText text) {
        CupDownloadVodPlayActivity act = activity;
        // Cues are dropped unless onPrepared chose internal subtitles, so stream text never
        // overlays an external subtitle file.
        if (act.controller.subtitleView.useInternalSubtitle) {
            SubtitleCue cue = new SubtitleCue();
            cue.text = text.getText();
            act.controller.subtitleView.showCue(cue);
        }
    }
}
