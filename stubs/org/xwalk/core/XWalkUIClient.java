/*
 * Small replacement of Crosswalk (org.xwalk.core), written from this app's calls: only the
 * members the app uses. Pages are handed to Android's own WebView.
 */
package org.xwalk.core;

/**
 * Told of a page's console messages and script dialogs. A method that returns true has handled
 * the event; false leaves it to the WebView's default handling.
 */
public class XWalkUIClient {
    public enum ConsoleMessageType {
        DEBUG, ERROR, LOG, INFO, WARNING
    }

    /**
     * The view is ignored; this XWalkView has no setUIClient, so no page calls these methods.
     */
    public XWalkUIClient(XWalkView view) {
    }

    public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId, ConsoleMessageType messageType) {
        return false;
    }

    public boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
        return false;
    }

    public boolean onJsConfirm(XWalkView view, String url, String message, XWalkJavascriptResult result) {
        return false;
    }

    public boolean onJsPrompt(XWalkView view, String url, String message, String defaultValue, XWalkJavascriptResult result) {
        return false;
    }
}
