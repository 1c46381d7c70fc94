/*
 * Built fresh on each scan; selectedIndex equals the index of a TrackItem in tracks, and that
 * index is also its position in the list.
 */
package app.subtitle;

import java.util.ArrayList;

/** The embedded subtitle tracks of the playing media and which of them is selected (-1: none). */
public final class TrackInfo {
    public final ArrayList<TrackItem> tracks = new ArrayList<>();
    public int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
