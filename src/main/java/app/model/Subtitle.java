/*
 * Mutable subtitle entry; buildUrl can carry its format inside the URL query.
 */
package app.model;

import android.util.Base64;

public final class Subtitle {
    public String name;
    public int sortIndex;
    public String url;
    public boolean zip = false;
    public String format;

    /**
     * Example: path?a=1 becomes path?cat_ext=<Base64 of format>&a=1; an empty format, a missing
     * '?' or one at index 0 leaves url unchanged.
     */
    public final String buildUrl() {
        if (!this.format.isEmpty()) {
            int index = this.url.indexOf("?");
            int i = index + 1;
            if (index > 0) {
                return this.url.substring(0, i) + "cat_ext=" + Base64.encodeToString(this.format.getBytes(), 10) + "&" + this.url.substring(i);
            }
        }
        return this.url;
    }
}
