/*
 * Formats epoch times as local text to the minute; formatDownloadTime accepts numbers, numeric
 * strings or other text.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date texts of the history, favourite and download lists.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Epoch milliseconds as local "yyyy-MM-dd HH:mm". */
    public static String formatTimestamp(long millis) {
        // A new formatter on each call, because SimpleDateFormat instances must not be shared
        // across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** A download time kept as epoch milliseconds (a number or its text); other text is shown as it is. */
    public static String formatDownloadTime(Object time) {
        if (time instanceof Number) {
            return formatTimestamp(((Number) time).longValue());
        }
        if (time == null) {
            return "";
        }
        try {
            // Text is trimmed before parsing, so " 42 " formats like 42; non-numeric text falls
            // through unchanged.
            return formatTimestamp(Long.parseLong(time.toString().trim()));
        } catch (NumberFormatException e) {
            return time.toString();
        }
    }
}
