/*
 * Extends PlayerCore and reads its player field. getTrackInfo scans the current track groups for
 * text tracks and numbers them, and onCues joins each CueGroup it receives into one string for the
 * listener given to setOnTimedTextListener.
 */
package app.subtitle;

import android.content.Context;

import androidx.media3.common.C;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import app.player.PlayerCore;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/** PlayerCore that lists the media's embedded text tracks and hands their cues to a timed-text listener. */
public class SubtitleMediaPlayer extends PlayerCore {
    private IMediaPlayer.OnTimedTextListener timedTextListener;

    public SubtitleMediaPlayer(Context context) {
        super(context);
    }

    public TrackInfo getTrackInfo() {
        TrackInfo info = new TrackInfo();
        if (player == null) return info;
        int index = 0;
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != C.TRACK_TYPE_TEXT) continue;
            // index keeps counting across all text groups, so the tracks share one numbering: text
            // groups of 2 and 1 tracks give 0, 1 and 2. If several tracks are selected, the last
            // one wins.
            for (int i = 0; i < group.length; i++, index++) {
                if (group.isTrackSelected(i)) info.selectedIndex = index;
                info.tracks.add(new TrackItem(index, group.getTrackFormat(i).language));
            }
        }
        return info;
    }

    public void setOnTimedTextListener(IMediaPlayer.OnTimedTextListener listener) {
        timedTextListener = listener;
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        // Without a listener the cues are dropped, not kept for later.
        if (timedTextListener == null) return;
        StringBuilder text = new StringBuilder();
        for (Cue cue : cueGroup.cues) {
            if (cue.text == null) continue;
            if (text.length() > 0) text.append('\n');
            text.append(cue.text);
        }
        // Cues without text are skipped, so an empty or text-less group sends an empty string; the
        // player argument is passed as null.
        timedTextListener.onTimedText(null, new IjkTimedText(text.toString()));
    }
}
