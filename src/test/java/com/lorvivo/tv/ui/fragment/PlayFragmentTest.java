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
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import downloadutil.VideoDownloader;
import toast.ToastUtil;
import xyz.doikki.videoplayer.player.VideoView;

/** The player fragment plays a local file with ExoPlayer and keeps each episode's position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayFragmentTest {

    /** Ten seconds of silent 8 kHz 16-bit mono WAV, which ExoPlayer plays without a codec. */
    private static File silence(File dir) throws Exception {
        int bytes = 8000 * 2 * 10;
        ByteBuffer wav = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(bytes);
        File file = new File(dir, "episode.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }

    /** Runs the main looper, with the clock moving, until the condition holds (at most 20 s). */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() - start < 20000) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
    }

    @Test
    public void positionIsSavedAndRestoredOnTheNextStartOfTheSameEpisode() throws Exception {
        // What App sets at start: the preference store's and the database's context.
        ToastUtil.application = RuntimeEnvironment.getApplication();
        VideoDownloader.context = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayFragment fragment = new PlayFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        String episode = silence(host.getCacheDir()).getPath();

        fragment.progressKey = "vod1_line1_0";
        fragment.playUrl(episode, null);
        runUntil(() -> fragment.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals(VideoView.STATE_PLAYING, fragment.videoView.getCurrentPlayState());
        fragment.videoView.seekTo(3000);
        runUntil(() -> fragment.videoView.getCurrentPosition() >= 3000);
        fragment.releasePlayer();
        long saved = fragment.getSavedProgress("vod1_line1_0");
        assertTrue("saved " + saved, saved >= 3000);

        fragment.playUrl(episode, null);
        runUntil(() -> fragment.videoView.getCurrentPosition() >= 3000);
        assertTrue(fragment.videoView.getCurrentPosition() >= 3000);

        fragment.progressKey = "vod1_line1_1";
        fragment.playUrl(episode, null);
        runUntil(() -> fragment.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertTrue(fragment.videoView.getCurrentPosition() < 3000);
    }
}
