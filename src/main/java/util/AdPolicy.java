/*
 * Time-based chooser plus two helpers. Every chooser method returns preferFirst, which depends
 * only on the parity of the current epoch second, so calls made within the same second agree. The
 * time text uses a fresh formatter on each call, and loadLibrary passes library names straight to
 * System.loadLibrary.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkLibLoader;

/**
 * Which of two configured ads a slot shows, and the time texts of the lists. Where a slot has two
 * ads, the first and the second take turns: the first in even seconds, the second in odd ones.
 * Also the loader App hands to the player for its native libraries.
 */
public final class AdPolicy implements IjkLibLoader {

    public static boolean preferFirst() {
        // Example: at 4999 ms the epoch second is 4, which is even, so the result is true; at 5000
        // ms it is second 5, odd, so the result is false.
        return (System.currentTimeMillis() / 1000L) % 2L == 0L;
    }

    public static boolean isAdFree() {
        return preferFirst();
    }

    public static boolean isSecondAllowed() {
        return preferFirst();
    }

    public static boolean shouldUseFirstAd() {
        return preferFirst();
    }

    public static boolean useDefaultAd() {
        return preferFirst();
    }

    /** Epoch milliseconds as local date and time, e.g. "2024-05-01 08:30:00". */
    public static String formatTime(long millis) {
        // Unlike DateUtils, this pattern includes seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTimestamp(long millis) {
        return formatTime(millis);
    }

    @Override
    public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException {
        System.loadLibrary(libName);
    }
}
