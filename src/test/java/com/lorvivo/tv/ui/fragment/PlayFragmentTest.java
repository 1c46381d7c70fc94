/*
 * Plays a bundled clip through PlayFragment hosted in a bare FragmentActivity. It checks that
 * releasePlayer stores the position under progressKey, that playUrl with the same key resumes
 * there, and that a new key starts near zero. The clip is copied from test resources into the
 * cache directory, and runUntil moves the main looper's clock in 10 ms steps so the player's
 * position advances.
 */
package com.lorvivo.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import downloadutil.VideoDownloader;
import toast.ToastUtil;
import xyz.doikki.videoplayer.player.VideoView;

/** The player fragment plays a local file with ExoPlayer by itself and keeps each episode's position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayFragmentTest {

    /** The server stand-in's two-second video (no sound, so its position follows the looper's clock) as a local file. */
    private static File clip(File dir) throws Exception {
        // Overwritten on every run through REPLACE_EXISTING, so an earlier copy does no harm.
        File file = new File(dir, "episode.mp4");
        try (InputStream in = PlayFragmentTest.class.getResourceAsStream("/apiserver/media/clip.mp4")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** Runs the main looper, with the clock moving, until the condition holds (at most 20 s). */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        // The 20 s limit is wall-clock time; when it runs out the loop just returns and the
        // caller's assertion reports the failure.
        while (!condition.getAsBoolean() && System.currentTimeMillis() - start < 20000) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            // The short sleep gives other threads time to post to the main looper between steps.
            Thread.sleep(2);
        }
    }

    @Test
    public void positionIsSavedAndRestoredOnTheNextStartOfTheSameEpisode() throws Exception {
        // What App sets at start: the preference store's and the database's context.
        ToastUtil.application = RuntimeEnvironment.getApplication();
        VideoDownloader.context = RuntimeEnvironment.getApplication();
        // commitNow attaches the fragment and builds its view before playUrl is called.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayFragment fragment = new PlayFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        String episode = clip(host.getCacheDir()).getPath();

        // Progress is stored per key; this key and the one set below differ only in their last
        // part.
        fragment.progressKey = "vod1_line1_0";
        fragment.playUrl(episode, null);
        runUntil(() -> fragment.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals(VideoView.STATE_PLAYING, fragment.videoView.getCurrentPlayState());
        // the player starts by itself once prepared: playing, with the position moving
        assertTrue(fragment.videoView.isPlaying());
        runUntil(() -> fragment.videoView.getCurrentPosition() >= 500);
        assertTrue("position " + fragment.videoView.getCurrentPosition(), fragment.videoView.getCurrentPosition() >= 500);
        // Seeking to 1000 ms makes the saved position large enough to tell a resume from a fresh
        // start.
        fragment.videoView.seekTo(1000);
        runUntil(() -> fragment.videoView.getCurrentPosition() >= 1000);
        fragment.releasePlayer();
        // The position read from the fragment after release must be at least the 1000 ms seek
        // point.
        long saved = fragment.getSavedProgress("vod1_line1_0");
        assertTrue("saved " + saved, saved >= 1000);

        // Same key again, so playback must resume from the saved position.
        fragment.playUrl(episode, null);
        runUntil(() -> fragment.videoView.getCurrentPosition() >= 1000);
        assertTrue(fragment.videoView.getCurrentPosition() >= 1000);

        fragment.progressKey = "vod1_line1_1";
        fragment.playUrl(episode, null);
        runUntil(() -> fragment.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING);
        // A key with no saved progress starts from the beginning, below the other key's 1000 ms.
        assertTrue("position " + fragment.videoView.getCurrentPosition(), fragment.videoView.getCurrentPosition() < 1000);
    }
}
