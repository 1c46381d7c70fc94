/*
 * Plain data holder: callers set the public fields directly, and nothing here checks that start
 * comes before end.
 */
package app.player;

import subtitle.CueStyle;

/** One subtitle line: its text, and for a subtitle file its time range (ms) and style. */
public final class SubtitleCue {
    public String text;
    public long start;
    public long end;
    public CueStyle style;
}
