/*
 * Binds the layout's views in initView, then drives them from two directions. User taps and
 * seek-bar drags go to the control wrapper or the listener, while the player's play-state and
 * progress callbacks update the views and notify the listener. playerConfig holds the speed under
 * "sp" and is read again on each prepare. setPlayerConfig and onPlayStateChanged need initView to
 * have run, since they touch the bound views.
 */
package com.lorvivo.tv.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvivo.tv.subtitle.widget.SimpleSubtitleView;
import com.vellevo.app.cn.R;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The player controller: play/pause, seek bar and time, next episode, speed (the config's "sp"),
 * orientation, retry after an error, and the subtitle view. It tells its PlayerControlListener
 * when the player is prepared, fails or ends, and when the user retries, skips or changes the config.
 */
public class VodControllerOriginal extends GestureVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * The speed cycle, in the order a tap steps through it. Every value is exact in binary, so the
     * float comparison in onClick can match.
     */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
    /** The play state (VideoView.STATE_*) the controller saw last. */
    public static int sState;

    /**
     * What a player screen does on the controller's events. PlayFragment and
     * CupDownloadVodPlayActivity each use their own names for some events, so each is sent under both.
     */
    public interface PlayerControlListener {
        void onPlayError();

        default void onRetry() {
        }

        default void onReplay() {
        }

        default void onConfigChanged() {
        }

        default void onRefresh() {
        }

        default void onNextEpisode(boolean isManual) {
        }

        default void onPlayEnd(boolean reset) {
        }

        default void onPlayerPrepared() {
        }

        default void onPrepared() {
        }
    }

    public Context mContext;
    public SimpleSubtitleView subtitleView;
    public TextView orientationView;
    private View bottomBar;
    private TextView playView;
    private TextView timeView;
    private TextView speedView;
    private TextView retryView;
    private SeekBar seekBar;
    private boolean dragging;
    private JSONObject playerConfig = new JSONObject();
    /**
     * A no-op default, so events before setListener go nowhere. Only onPlayError is abstract,
     * which is what lets a lambda stand in for the interface.
     */
    private PlayerControlListener listener = () -> {
    };

    public VodControllerOriginal(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vod_controller_original;
    }

    @Override
    protected void initView() {
        super.initView();
        subtitleView = findViewById(R.id.subtitleView);
        orientationView = findViewById(R.id.orientationView);
        bottomBar = findViewById(R.id.bottomBar);
        playView = findViewById(R.id.playView);
        timeView = findViewById(R.id.timeView);
        speedView = findViewById(R.id.speedView);
        retryView = findViewById(R.id.retryView);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        // nextView is only wired up here and is not kept in a field.
        for (View view : new View[]{playView, speedView, orientationView, retryView, findViewById(R.id.nextView)}) {
            view.setOnClickListener(this);
        }
    }

    public void setListener(PlayerControlListener listener) {
        this.listener = listener;
    }

    public void setPlayerConfig(JSONObject config) {
        playerConfig = config;
        // A config without "sp" shows 1.0x, because optDouble returns the default as a double.
        speedView.setText(config.optDouble("sp", 1) + "x");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.playView) {
            mControlWrapper.togglePlay();
        } else if (id == R.id.nextView) {
            listener.onNextEpisode(true);
        } else if (id == R.id.retryView) {
            listener.onRetry();
            listener.onReplay();
        } else if (id == R.id.speedView) {
            // Steps to the speed after the current one, e.g. 1.25 becomes 1.5. The loop stops
            // before the last index, so 2.0 and any speed not in the list fall back to 0.5.
            float speed = SPEEDS[0];
            for (int i = 0; i < SPEEDS.length - 1; i++) {
                if (SPEEDS[i] == (float) playerConfig.optDouble("sp", 1)) speed = SPEEDS[i + 1];
            }
            try {
                // put only throws for non-finite numbers, and SPEEDS holds none.
                playerConfig.put("sp", speed);
            } catch (JSONException ignored) {
            }
            mControlWrapper.setSpeed(speed);
            speedView.setText(speed + "x");
            listener.onConfigChanged();
            listener.onRefresh();
        } else if (id == R.id.orientationView) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Requests the opposite of the current orientation, sensor-driven, and the label names
            // the orientation just requested.
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            orientationView.setText(landscape ? "竖屏" : "横屏");
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // This is static, so it holds the state of whichever controller changed last.
        sState = playState;
        retryView.setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
        playView.setText(playState == VideoView.STATE_PAUSED ? "播放" : "暂停");
        switch (playState) {
            case VideoView.STATE_IDLE:
                seekBar.setProgress(0);
                subtitleView.setText("");
                break;
            case VideoView.STATE_PREPARED:
                // Each newly prepared player gets the configured speed, so a chosen speed carries
                // over to the next episode.
                mControlWrapper.setSpeed((float) playerConfig.optDouble("sp", 1));
                listener.onPrepared();
                listener.onPlayerPrepared();
                break;
            case VideoView.STATE_PLAYING:
                startProgress();
                break;
            case VideoView.STATE_ERROR:
                listener.onPlayError();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // onPlayEnd runs before the automatic next-episode call, whose false argument
                // tells it apart from a tap on nextView.
                listener.onPlayEnd(true);
                listener.onNextEpisode(false);
                break;
        }
    }

    @Override
    protected void setProgress(int duration, int position) {
        // While the thumb is being dragged, player updates leave the bar alone so it does not jump
        // back; the time text still updates.
        if (!dragging) {
            seekBar.setMax(duration);
            seekBar.setProgress(position);
        }
        timeView.setText(PlayerUtils.stringForTime(position) + " / " + PlayerUtils.stringForTime(duration));
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        bottomBar.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public boolean onBackPressed() {
        // Back leaves full screen first and only otherwise goes to the default handling.
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) timeView.setText(PlayerUtils.stringForTime(progress) + " / " + PlayerUtils.stringForTime(bar.getMax()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        dragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        dragging = false;
        // Progress uses the same units as the duration set as max in setProgress, so it can go
        // straight to seekTo.
        mControlWrapper.seekTo(bar.getProgress());
    }
}
