/*
 * Small replacement of media3-exoplayer-hls (androidx.media3.exoplayer.hls, not served in any
 * version): the HLS source that media3's DefaultMediaSourceFactory loads by name for .m3u8
 * addresses. It plays a VOD media playlist (a master playlist: its first variant) by loading the
 * playlist and playing its segments one after another as progressive media; no live playlists,
 * no encryption, no bitrate switching.
 */
package androidx.media3.exoplayer.hls;

import android.net.Uri;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UriUtil;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class HlsMediaSource extends CompositeMediaSource<Void> {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[]{C.CONTENT_TYPE_HLS};
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory);
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    @Nullable private Handler handler;
    @Nullable private MediaSource segments;
    @Nullable private volatile IOException loadError;

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        Handler playbackHandler = Util.createHandlerForCurrentLooper();
        handler = playbackHandler;
        Uri uri = mediaItem.localConfiguration.uri;
        new Thread(() -> {
            try {
                MediaSource source = load(uri);
                playbackHandler.post(() -> {
                    if (handler == null) return;
                    segments = source;
                    prepareChildSource(null, source);
                });
            } catch (IOException | RuntimeException e) {
                loadError = e instanceof IOException ? (IOException) e : new IOException(e);
            }
        }, "hls-playlist").start();
    }

    /** The segments of the playlist at uri, in order, each with its #EXTINF duration. */
    private MediaSource load(Uri uri) throws IOException {
        DataSource dataSource = dataSourceFactory.createDataSource();
        String playlist;
        try {
            dataSource.open(new DataSpec(uri));
            playlist = new String(DataSourceUtil.readToEnd(dataSource), StandardCharsets.UTF_8);
        } finally {
            DataSourceUtil.closeQuietly(dataSource);
        }
        ConcatenatingMediaSource2.Builder builder = new ConcatenatingMediaSource2.Builder().setMediaItem(mediaItem);
        ProgressiveMediaSource.Factory progressive = new ProgressiveMediaSource.Factory(dataSourceFactory);
        boolean variant = false;
        long durationMs = C.TIME_UNSET;
        int count = 0;
        for (String raw : playlist.split("\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variant = true;
            } else if (line.startsWith("#EXTINF:")) {
                durationMs = (long) (Double.parseDouble(line.substring(8).split(",")[0].trim()) * 1000);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                Uri address = UriUtil.resolveToUri(uri.toString(), line);
                if (variant) {
                    return load(address);
                }
                builder.add(progressive.createMediaSource(MediaItem.fromUri(address)), durationMs);
                count++;
            }
        }
        if (count == 0) {
            throw new IOException("No segments in " + uri);
        }
        return builder.build();
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        IOException error = loadError;
        if (error != null) {
            throw error;
        }
        super.maybeThrowSourceInfoRefreshError();
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return segments.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        segments.releasePeriod(mediaPeriod);
    }

    @Override
    protected void releaseSourceInternal() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        segments = null;
        super.releaseSourceInternal();
    }
}
