/*
 * Adapts a media3 ExoPlayer to DKPlayer's player contract. A caller must run initPlayer, then
 * setDataSource, then prepareAsync: prepareAsync does nothing without a player and reports an
 * error without a source. The manager creates and releases each ExoPlayer and builds the
 * MediaSource, while this class keeps the current player, the pending source and a preparing flag.
 * ExoPlayer's state, error and size callbacks come back here as Player.Listener events and are
 * turned into mPlayerEventListener calls. Every command is ignored while player is null, which is
 * before initPlayer and after release.
 */
package app.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.Map;

import player.ExoPlayerManager;
import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * DKPlayer's AbstractPlayer over a media3 ExoPlayer. mediaPlayer is the manager that makes the
 * ExoPlayer and selects its tracks; errorCode and errorMsg keep the last playback error.
 */
public class PlayerCore extends AbstractPlayer implements Player.Listener {
    public final ExoPlayerManager mediaPlayer;
    /**
     * errorCode stays 0 until the first playback error. reset and a new data source leave
     * errorCode and errorMsg as they were.
     */
    public int errorCode;
    public String errorMsg = "";
    protected ExoPlayer player;
    private MediaSource source;
    /**
     * True from prepareAsync until the first READY state, an error or reset. While it is true,
     * state changes other than READY are not passed to the listener.
     */
    private boolean preparing;

    public PlayerCore(Context context) {
        // The manager is kept for the core's lifetime; each initPlayer asks it for a new
        // ExoPlayer.
        mediaPlayer = ExoPlayerManager.getInstance(context);
    }

    @Override
    public void initPlayer() {
        // Registers this class for state, error and size callbacks; release removes it again
        // before handing the player back.
        player = mediaPlayer.newPlayer();
        player.addListener(this);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            // Replaces any earlier source, and a failure drops the earlier source too. Nothing
            // reaches the player until prepareAsync.
            source = mediaPlayer.getMediaSource(path, headers);
        } catch (RuntimeException e) {
            // No media module for this kind of address (e.g. HLS): prepareAsync reports the error.
            source = null;
            // String.valueOf turns a null message into "null".
            errorMsg = String.valueOf(e.getMessage());
        }
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
    }

    @Override
    public void start() {
        // start and pause only toggle playWhenReady, so ExoPlayer keeps its position and buffer.
        if (player != null) player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        // stop keeps the media items, while reset also clears them.
        if (player != null) player.stop();
    }

    @Override
    public void prepareAsync() {
        if (player == null) return;
        // A null source here means setDataSource failed, and errorMsg already holds the reason.
        if (source == null) {
            // After the view has taken its preparing state.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mPlayerEventListener != null) mPlayerEventListener.onError();
            });
            return;
        }
        // Set before prepare so that the READY state prepare leads to is taken as prepared and not
        // as the end of buffering.
        preparing = true;
        player.setMediaSource(source);
        player.prepare();
    }

    @Override
    public void reset() {
        if (player == null) return;
        // The player stays created, so the core can take a new source; only release gives the
        // player up.
        player.stop();
        player.clearMediaItems();
        preparing = false;
    }

    @Override
    public boolean isPlaying() {
        if (player == null) return false;
        int state = player.getPlaybackState();
        // READY or BUFFERING together with playWhenReady counts as playing; IDLE and ENDED never
        // count, even with playWhenReady set.
        return (state == Player.STATE_READY || state == Player.STATE_BUFFERING) && player.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        if (player != null) player.seekTo(time);
    }

    @Override
    public void release() {
        if (player == null) return;
        player.removeListener(this);
        // The manager disposes of the player. Setting player to null makes every later call a
        // no-op, so a new initPlayer is needed to play again.
        mediaPlayer.release(player);
        player = null;
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** 0 while the duration is unknown. */
    @Override
    public long getDuration() {
        // C.TIME_UNSET is negative, so Math.max turns it into 0.
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    @Override
    public int getBufferedPercentage() {
        return player == null ? 0 : player.getBufferedPercentage();
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) player.setVideoSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // A null holder clears the video surface.
        setSurface(holder == null ? null : holder.getSurface());
    }

    @Override
    public void setVolume(float left, float right) {
        // ExoPlayer has a single volume, so the stereo pair is averaged: left 1.0 and right 0.0
        // give 0.5.
        if (player != null) player.setVolume((left + right) / 2);
    }

    @Override
    public void setLooping(boolean looping) {
        // REPEAT_MODE_ALL over a single item loops that item.
        if (player != null) player.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void setOptions() {
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) player.setPlaybackSpeed(speed);
    }

    @Override
    public float getSpeed() {
        // Reports the normal speed of 1 when no player exists.
        return player == null ? 1f : player.getPlaybackParameters().speed;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Without a listener, state changes are dropped, preparing stays set and start is not
        // called.
        if (mPlayerEventListener == null) return;
        if (preparing) {
            // On the first READY after prepareAsync, the listener is told prepared, playback
            // starts, and then rendering start is reported, in that order. BUFFERING during
            // preparation is swallowed, so the view sees no buffering start before prepared.
            if (state == Player.STATE_READY) {
                preparing = false;
                mPlayerEventListener.onPrepared();
                start();
                mPlayerEventListener.onInfo(MEDIA_INFO_RENDERING_START, 0);
            }
            return;
        }
        // After preparation, BUFFERING and READY become buffering start and buffering end with the
        // buffered percent, ENDED becomes completion, and IDLE is ignored.
        if (state == Player.STATE_BUFFERING) {
            mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_START, getBufferedPercentage());
        } else if (state == Player.STATE_READY) {
            mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
        } else if (state == Player.STATE_ENDED) {
            mPlayerEventListener.onCompletion();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Clearing the flag means a later READY is reported as buffering end, not as prepared.
        preparing = false;
        errorCode = error.errorCode;
        // Stored before onError so the listener can read errorCode and errorMsg inside its
        // handler.
        errorMsg = error.getErrorCodeName() + " " + error.getMessage();
        if (mPlayerEventListener != null) mPlayerEventListener.onError();
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        if (mPlayerEventListener == null) return;
        // The width is scaled by the pixel aspect ratio to give the display width: 720 x 576 with
        // ratio 1.4222 reports 1023 x 576.
        mPlayerEventListener.onVideoSizeChanged((int) (size.width * size.pixelWidthHeightRatio), size.height);
        // Rotation is reported only when ExoPlayer left it for the view to apply; a value of 0
        // sends nothing.
        if (size.unappliedRotationDegrees > 0) {
            mPlayerEventListener.onInfo(MEDIA_INFO_VIDEO_ROTATION_CHANGED, size.unappliedRotationDegrees);
        }
    }
}
