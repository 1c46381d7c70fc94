/*
 * Normalises URL text in a fixed order. Null becomes empty and the text is trimmed. Empty text and
 * anything with a scheme stay as they are, a leading // gets http:, and a leading / gets the saved
 * domain as a prefix. Everything else comes back trimmed, and every other public method forwards
 * to normalizeUrl.
 */
package util;

/**
 * Makes the URLs the server hands out usable: protocol-relative ones get http, paths get the API
 * domain the splash saved ("cup_api_domain"), full URLs stay as they are.
 */
public final class UrlUtils {

    /** Read only to load the class. */
    public static int flag;

    private UrlUtils() {
    }

    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String u = url.trim();
        if (u.isEmpty() || u.contains("://")) {
            return u;
        }
        if (u.startsWith("//")) {
            return "http:" + u;
        }
        if (u.startsWith("/")) {
            String domain = (String) ActivityStack.get("", "cup_api_domain");
            // Trailing slashes are stripped so the path's own slash is the only one; an unset
            // domain leaves the path as it is.
            while (domain.endsWith("/")) {
                domain = domain.substring(0, domain.length() - 1);
            }
            return domain + u;
        }
        return u;
    }

    public static String normalize(String url) {
        return normalizeUrl(url);
    }

    public static String formatUrl(CharSequence url) {
        return normalizeUrl(url == null ? null : url.toString());
    }

    public static String buildImageUrl(String url) {
        return normalizeUrl(url);
    }

    public static String getFullUrl(String url) {
        return normalizeUrl(url);
    }

    public static String resolve(Object url) {
        return normalizeUrl(url == null ? null : url.toString());
    }
}
