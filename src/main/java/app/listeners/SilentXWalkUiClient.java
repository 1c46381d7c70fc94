/*
 * Crosswalk UI client that answers page JavaScript dialogs without any UI: alerts are confirmed,
 * and confirms and prompts are cancelled. Console messages go to default handling.
 */
package app.listeners;

import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public final class SilentXWalkUiClient extends XWalkUIClient {

    public SilentXWalkUiClient(XWalkView view) {
        super(view);
    }

    @Override
    public final boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId, XWalkUIClient.ConsoleMessageType messageType) {
        return false;
    }

    @Override
    public final boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
        // Settling the result before returning true keeps the page's script from waiting on a
        // dialog that never appears.
        result.confirm();
        return true;
    }

    @Override
    public final boolean onJsConfirm(XWalkView view, String url, String message, XWalkJavascriptResult result) {
        result.cancel();
        return true;
    }

    @Override
    public final boolean onJsPrompt(XWalkView view, String url, String message, String defaultValue, XWalkJavascriptResult result) {
        result.cancel();
        return true;
    }
}
