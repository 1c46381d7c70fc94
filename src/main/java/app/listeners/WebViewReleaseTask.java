/*
 * Runnable that stops and blanks the play activity's Crosswalk view and plain WebView, and
 * optionally tears both down.
 */
package app.listeners;

import android.webkit.WebView;

import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;

import org.xwalk.core.XWalkView;

public final class WebViewReleaseTask implements Runnable {

    public final CupDownloadVodPlayActivity activity;
    public final boolean destroyViews;

    public WebViewReleaseTask(CupDownloadVodPlayActivity activity, boolean destroyViews) {
        this.activity = activity;
        this.destroyViews = destroyViews;
    }

    @Override
    public final void run() {
        CupDownloadVodPlayActivity act = activity;
        boolean doDestroy = destroyViews;

        if (act.xWalkView != null) {
            act.xWalkView.stopLoading();
            // Loading about:blank drops the current page, so media and scripts stop even if the
            // view is kept.
            act.xWalkView.loadUrl("about:blank");
            // When destroyViews is set, the view is also emptied, destroyed and its field nulled.
            // A later run then skips it through the null check.
            if (doDestroy) {
                act.xWalkView.removeAllViews();
                act.xWalkView.onDestroy();
                act.xWalkView = null;
            }
        }
        if (act.webView != null) {
            act.webView.stopLoading();
            act.webView.loadUrl("about:blank");
            if (doDestroy) {
                act.webView.removeAllViews();
                act.webView.destroy();
                act.webView = null;
            }
        }
    }
}
