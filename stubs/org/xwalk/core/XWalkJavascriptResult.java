/*
 * Small replacement of Crosswalk (org.xwalk.core), written from this app's calls: only the
 * members the app uses. Pages are handed to Android's own WebView.
 */
package org.xwalk.core;

/** The answer to a page's alert, confirm or prompt dialog. */
public interface XWalkJavascriptResult {
    void confirm();

    void cancel();
}
