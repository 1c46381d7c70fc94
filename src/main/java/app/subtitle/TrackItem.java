/*
 * Immutable once built; a null language is stored as an empty string, so readers never need a null
 * check.
 */
package app.subtitle;

/** One embedded subtitle track: its index among the media's text tracks and its language. */
public final class TrackItem {
    public final int index;
    public final String language;

    public TrackItem(int index, String language) {
        this.index = index;
        this.language = language == null ? "" : language;
    }
}
