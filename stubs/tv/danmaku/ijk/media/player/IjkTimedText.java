/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player), written from this app's calls. The real
 * player is native code that cannot load here: this stand-in keeps what it is told and plays
 * nothing.
 */
package tv.danmaku.ijk.media.player;

/** One subtitle cue's text. */
public final class IjkTimedText {
    private final String text;

    public IjkTimedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
