/*
 * Small replacement of Crosswalk (org.xwalk.core), written from this app's calls: only the
 * members the app uses. Pages are handed to Android's own WebView.
 */
package org.xwalk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A web view that loads its pages in an Android WebView it holds, with JavaScript on; the page's
 * console messages and script dialogs go to the XWalkUIClient set on it.
 */
public class XWalkView extends FrameLayout {
    private final WebView webView;
    private XWalkUIClient uiClient;

    public XWalkView(Context context) {
        this(context, null);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new ChromeBridge());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUIClient(XWalkUIClient client) {
        uiClient = client;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public void onDestroy() {
        webView.destroy();
    }

    private static XWalkJavascriptResult wrap(JsResult result) {
        return new XWalkJavascriptResult() {
            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void confirmWithResult(String value) {
                if (result instanceof JsPromptResult) {
                    ((JsPromptResult) result).confirm(value);
                } else {
                    result.confirm();
                }
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        };
    }

    private final class ChromeBridge extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            if (uiClient == null) return super.onConsoleMessage(message);
            XWalkUIClient.ConsoleMessageType type;
            switch (message.messageLevel()) {
                case DEBUG: type = XWalkUIClient.ConsoleMessageType.DEBUG; break;
                case ERROR: type = XWalkUIClient.ConsoleMessageType.ERROR; break;
                case WARNING: type = XWalkUIClient.ConsoleMessageType.WARNING; break;
                case TIP: type = XWalkUIClient.ConsoleMessageType.INFO; break;
                default: type = XWalkUIClient.ConsoleMessageType.LOG; break;
            }
            return uiClient.onConsoleMessage(XWalkView.this, message.message(), message.lineNumber(), message.sourceId(), type);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return uiClient != null && uiClient.onJsAlert(XWalkView.this, url, message, wrap(result));
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return uiClient != null && uiClient.onJsConfirm(XWalkView.this, url, message, wrap(result));
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return uiClient != null && uiClient.onJsPrompt(XWalkView.this, url, message, defaultValue, wrap(result));
        }
    }
}
