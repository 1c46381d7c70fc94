/*
 * Forwards timed-text events from the ijk player to the play fragment's subtitle view. Events are
 * only passed on when that view's useInternalSubtitle flag is set.
 */
package app.callback;

import com.lorvivo.tv.ui.fragment.PlayFragment;

import app.player.SubtitleCue;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public final class TimedTextListener implements IMediaPlayer.OnTimedTextListener {

    public final PlayFragment fragment;

    public TimedTextListener(PlayFragment playFragment) {
        this.fragment = playFragment;
    }

    @Override
    public final void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
        PlayFragment playFragment = this.fragment;
        if (playFragment.controller.subtitleView.useInternalSubtitle) {
            SubtitleCue cue = new SubtitleCue();
            // A null timed-text object still produces a cue, with empty text, instead of skipping
            // the showCue call.
            cue.text = ijkTimedText != null ? ijkTimedText.getText() : "";
            playFragment.controller.subtitleView.showCue(cue);
        }
    }
}
