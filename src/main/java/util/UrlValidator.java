/*
 * Static helpers only: ensureDir creates a missing directory together with its parents and does
 * nothing for null, while isValid and isInvalid sort strings by an http or https prefix.
 */
package util;

import java.io.File;

/**
 * Tells online URLs from local paths, and makes the folders App needs.
 */
public final class UrlValidator {

    /** Read only to load the class. */
    public static int flag;

    private UrlValidator() {
    }

    public static void ensureDir(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /** True for an http(s) URL. */
    public static boolean isValid(String url) {
        if (url == null) {
            return false;
        }
        String u = url.trim().toLowerCase(java.util.Locale.ROOT);
        return u.startsWith("http://") || u.startsWith("https://");
    }

    public static boolean isInvalid(String url) {
        return !isValid(url);
    }
}
