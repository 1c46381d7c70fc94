/*
 * Adds accessors over the protected player and wraps any progress manager so each save or restore
 * reads progressKey at call time. Changing progressKey after setProgressManager therefore takes
 * effect on the next save or restore.
 */
package com.lorvivo.tv.player;

import android.content.Context;
import android.util.AttributeSet;

import app.player.PlayerCore;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.ProgressManager;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * DKPlayer's VideoView that exposes its player and last error, and saves and restores the position
 * under progressKey (the episode) instead of the address when one is set.
 */
public class MyVideoView extends VideoView {
    /**
     * While this is null, the address itself is the key.
     */
    public String progressKey;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbstractPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public int getErrorCode() {
        // Players other than PlayerCore, and a null player, report 0 here and an empty message
        // below.
        return mMediaPlayer instanceof PlayerCore ? ((PlayerCore) mMediaPlayer).errorCode : 0;
    }

    public String getErrorMsg() {
        return mMediaPlayer instanceof PlayerCore ? ((PlayerCore) mMediaPlayer).errorMsg : "";
    }

    @Override
    public void setProgressManager(ProgressManager manager) {
        super.setProgressManager(manager == null ? null : new ProgressManager() {
            @Override
            public void saveProgress(String url, long progress) {
                // For example, with progressKey "ep3", a save under address A and a read under
                // address B both use "ep3", so the position survives a change of source.
                manager.saveProgress(progressKey != null ? progressKey : url, progress);
            }

            @Override
            public long getSavedProgress(String url) {
                return manager.getSavedProgress(progressKey != null ? progressKey : url);
            }
        });
    }

    /** Reads the position once more so that release saves where playback stopped. */
    @Override
    public void release() {
        getCurrentPosition();
        super.release();
    }
}
