/*
 * XWalkUIClient that answers page dialogs without showing any. Alerts are confirmed, confirm and
 * prompt dialogs are cancelled, and console messages get no special handling.
 */
package app.callback;

import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public final class XWalkSilentUiClient extends XWalkUIClient {
    public XWalkSilentUiClient(XWalkView xWalkView) {
        super(xWalkView);
    }

    @Override
    public final boolean onConsoleMessage(XWalkView xWalkView, String message, int lineNumber, String sourceId, XWalkUIClient.ConsoleMessageType consoleMessageType) {
        // Returning false does not claim the console message as handled.
        return false;
    }

    @Override
    public final boolean onJsAlert(XWalkView xWalkView, String url, String message, XWalkJavascriptResult xWalkJavascriptResult) {
        // Returning true tells XWalk the dialog was dealt with, so it shows no dialog of its own.
        xWalkJavascriptResult.confirm();
        return true;
    }

    @Override
    public final boolean onJsConfirm(XWalkView xWalkView, String url, String message, XWalkJavascriptResult xWalkJavascriptResult) {
        // Cancelling gives the page's confirm() call a false result.
        xWalkJavascriptResult.cancel();
        return true;
    }

    @Override
    public final boolean onJsPrompt(XWalkView xWalkView, String url, String message, String defaultValue, XWalkJavascriptResult xWalkJavascriptResult) {
        // Cancelling makes the page's prompt() call return null, whatever defaultValue holds.
        xWalkJavascriptResult.cancel();
        return true;
    }
}
