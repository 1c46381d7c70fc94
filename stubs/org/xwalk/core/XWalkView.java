/*
 * Small replacement of Crosswalk (org.xwalk.core), written from this app's calls: only the
 * members the app uses. Pages are handed to Android's own WebView.
 */
package org.xwalk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** A web view that loads its pages in an Android WebView it holds, with JavaScript on. */
public class XWalkView extends FrameLayout {
    private final WebView webView;

    public XWalkView(Context context) {
        this(context, null);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
}
