/*
 * Process-wide factory built on the application context. newPlayer builds an ExoPlayer and
 * remembers it as current, release frees a player and forgets it if it is current, and selectTrack
 * acts on that current player. getMediaSource uses OkHttp when exoClient is set and the default
 * HTTP stack otherwise, wrapped in a DefaultDataSource so that file and content uris load as well.
 */
package player;

import android.content.Context;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Makes the media3 ExoPlayer the app plays with (one at a time) and its media sources, and selects
 * its text tracks. App sets exoClient, the OkHttp client meant for the player's requests.
 */
public final class ExoPlayerManager {
    private static ExoPlayerManager instance;

    public OkHttpClient exoClient;
    private final Context context;
    private ExoPlayer current;

    private ExoPlayerManager(Context context) {
        // Keeping the application context means the singleton holds on to no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call; later calls ignore it.
     */
    public static synchronized ExoPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExoPlayerManager(context);
        }
        return instance;
    }

    public ExoPlayer newPlayer() {
        // Replaces current without releasing the earlier player, which its owner must release.
        current = new ExoPlayer.Builder(context).build();
        return current;
    }

    public void release(ExoPlayer player) {
        player.release();
        if (current == player) {
            current = null;
        }
    }

    /** A source for an http(s) address (sent with headers), a file path or a file/content uri. */
    public MediaSource getMediaSource(String url, Map<String, String> headers) {
        // exoClient is read on each call, so setting it later affects only sources made after
        // that.
        HttpDataSource.Factory http = exoClient != null ? new OkHttpDataSource.Factory(exoClient)
                : new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        if (headers != null && !headers.isEmpty()) {
            // These headers go out with every HTTP request of this source.
            http.setDefaultRequestProperties(headers);
        }
        return new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, http)).createMediaSource(MediaItem.fromUri(url));
    }

    /** Selects the text track with this index, counted over all text tracks of the playing media. */
    public void selectTrack(int index) {
        if (current == null) {
            return;
        }
        int first = 0;
        for (Tracks.Group group : current.getCurrentTracks().getGroups()) {
            if (group.getType() != C.TRACK_TYPE_TEXT) {
                continue;
            }
            // Example: with text groups of 2 and 3 tracks, index 3 passes the first group (first
            // becomes 2) and picks track 1 of the second group; an index beyond all text tracks
            // changes nothing.
            if (index < first + group.length) {
                // Text tracks are also switched back on, in case they were turned off.
                current.setTrackSelectionParameters(current.getTrackSelectionParameters().buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                        .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), index - first)).build());
                return;
            }
            first += group.length;
        }
    }
}
