/*
 * Loads a subtitle file on a background thread, parses it into timed cues and, while attached,
 * checks the player position every 200 ms to show the cue covering it. A counter tags each load so
 * only the newest result replaces cues, and that replacement is posted to the UI thread. Embedded
 * cues bypass all of this: showCue sets the text directly, and showFileCue stands down while
 * useInternalSubtitle is true.
 */
package com.lorvivo.tv.subtitle.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.player.SubtitleCue;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import player.ExoPlayerManager;
import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * Shows subtitles over the video: the cues of a subtitle file (SRT or WebVTT, an address or a
 * path, "#name" after it ignored) in time with engine.mediaPlayer, or, when useInternalSubtitle is
 * set, the embedded cues the player hands to showCue.
 */
public class SimpleSubtitleView extends AppCompatTextView {
    /**
     * Matches a start and end time, each with optional hours and a comma or dot before the
     * fraction, e.g. 00:01:02,500 --> 00:01:04.000 or 01:02.500 --> 01:04.000.
     */
    private static final Pattern TIMES = Pattern.compile("((?:\\d+:)?\\d+:\\d+[,.]\\d+)\\s*-->\\s*((?:\\d+:)?\\d+:\\d+[,.]\\d+)");

    /** The player whose position the subtitle file follows. */
    public static final class Engine {
        public AbstractPlayer mediaPlayer;
    }

    public final Engine engine = new Engine();
    public boolean hasInternalSubtitle;
    public boolean useInternalSubtitle;
    private String cacheKey;
    private int loadId;
    private List<SubtitleCue> cues = new ArrayList<>();
    /**
     * Reschedules itself every 200 ms, and removing it in onDetachedFromWindow ends the loop.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showFileCue();
            postDelayed(this, 200);
        }
    };

    public SimpleSubtitleView(Context context) {
        super(context);
    }

    public SimpleSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The key the chosen subtitle is saved under for this episode. */
    public void setPlaySubtitleCacheKey(String key) {
        cacheKey = key;
    }

    public void setSubtitlePath(String path) {
        useInternalSubtitle = false;
        cues = new ArrayList<>();
        setText("");
        String source = path.contains("#") ? path.substring(0, path.indexOf('#')) : path;
        // For example, if path A and then path B are set, A's thread finishes with id 1 while
        // loadId is 2, so A's cues are dropped.
        int id = ++loadId;
        new Thread(() -> {
            try {
                List<SubtitleCue> parsed = parse(read(source));
                post(() -> {
                    if (id == loadId) cues = parsed;
                });
            } catch (Exception e) {
                // A failed read or parse only logs, which leaves the list that was emptied above.
                e.printStackTrace();
            }
        }).start();
    }

    public void showCue(SubtitleCue cue) {
        // Posted so setText runs on the UI thread whichever thread calls it; a null cue or null
        // text clears the view.
        post(() -> setText(cue == null || cue.text == null ? "" : cue.text));
    }

    private String read(String source) throws Exception {
        if (!source.startsWith("http")) {
            return new String(Files.readAllBytes(new File(source.replaceFirst("^file://", "")).toPath()), StandardCharsets.UTF_8);
        }
        OkHttpClient client = ExoPlayerManager.getInstance(getContext()).exoClient;
        try (Response response = (client == null ? new OkHttpClient() : client).newCall(new Request.Builder().url(source).build()).execute()) {
            return response.body().string();
        }
    }

    /** The cues of an SRT or WebVTT text: blocks of a "start --> end" line and its text lines. */
    static List<SubtitleCue> parse(String text) {
        List<SubtitleCue> list = new ArrayList<>();
        for (String block : text.replace("\r", "").split("\n\\s*\n")) {
            // In each block separated by a blank line, the first line holding a time range starts
            // the cue. Lines before it, such as a cue number, are skipped, and later lines become
            // the text with tags removed. A block without times gives no cue.
            String[] lines = block.trim().split("\n");
            for (int i = 0; i < lines.length; i++) {
                Matcher m = TIMES.matcher(lines[i]);
                if (!m.find()) continue;
                SubtitleCue cue = new SubtitleCue();
                cue.start = millis(m.group(1));
                cue.end = millis(m.group(2));
                StringBuilder sb = new StringBuilder();
                for (int j = i + 1; j < lines.length; j++) {
                    sb.append(sb.length() > 0 ? "\n" : "").append(lines[j].replaceAll("<[^>]*>", ""));
                }
                cue.text = sb.toString();
                list.add(cue);
                break;
            }
        }
        return list;
    }

    private static long millis(String time) {
        // For example, 01:02:03,500 splits into 01, 02 and 03.500. The loop gives 62 minutes, so
        // the result is 62 * 60000 + 3500 = 3723500. Without hours, 02:03.500 gives 123500.
        String[] parts = time.replace(',', '.').split(":");
        long ms = 0;
        for (int i = 0; i < parts.length - 1; i++) {
            ms = ms * 60 + Long.parseLong(parts[i]);
        }
        return ms * 60_000 + Math.round(Double.parseDouble(parts[parts.length - 1]) * 1000);
    }

    private void showFileCue() {
        AbstractPlayer player = engine.mediaPlayer;
        if (useInternalSubtitle || player == null || cues.isEmpty()) return;
        long position = player.getCurrentPosition();
        String text = "";
        for (SubtitleCue cue : cues) {
            // The end time is exclusive and the first covering cue wins; between cues the text
            // becomes empty.
            if (cue.start <= position && position < cue.end) {
                text = cue.text;
                break;
            }
        }
        // Skips setText when nothing changed, since this runs five times a second.
        if (!text.contentEquals(getText())) setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
