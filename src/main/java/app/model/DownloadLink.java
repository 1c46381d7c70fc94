/*
 * Mutable pair of a download URL and its display title.
 */
package app.model;

public final class DownloadLink {
    public String url;
    public String title;
}
