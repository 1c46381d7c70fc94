/*
 * Makes Linkify use the full text of each regex match, unchanged, as its URL.
 */
package nativead;

import android.text.util.Linkify;

import java.util.regex.Matcher;

public final class LinkTextFilter implements Linkify.TransformFilter {
    @Override
    public final String transformUrl(Matcher m, String s) {
        return m.group();
    }
}
