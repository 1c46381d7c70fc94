/*
 * WebChromeClient that swallows page JavaScript dialogs: alerts are confirmed, confirms and
 * prompts are cancelled, and no dialog is drawn. Console messages are left to the default
 * handling.
 */
package app.listeners;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class SilentWebChromeClient extends WebChromeClient {
    /**
     * Stored and tested in each dialog handler, yet every branch returns the same value.
     */
    public final int mode;

    public SilentWebChromeClient(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        // Returning false leaves console messages to the WebView's default handling.
        return false;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true means the app handled the dialog, so the result must be settled here or
        // the page's script would stay blocked waiting.
        result.confirm();
        if (mode != 0) {
            return true;
        }
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.cancel();
        if (mode != 0) {
            return true;
        }
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.cancel();
        if (mode != 0) {
            return true;
        }
        return true;
    }
}
