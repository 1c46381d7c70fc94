/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player), written from this app's calls. The real
 * player is native code that cannot load here: this stand-in keeps what it is told and plays
 * nothing.
 */
package tv.danmaku.ijk.media.player;

/** A media player. */
public interface IMediaPlayer {
    interface OnTimedTextListener {
        void onTimedText(IMediaPlayer mp, IjkTimedText text);
    }
}
