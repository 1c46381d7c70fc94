/*
 * Handles play-screen messages sent to a Handler: message code 100 closes the loading indicator
 * and shows the error "嗅探错误".
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;

public final class PlayErrorHandlerCallback implements Handler.Callback {
    public final CupDownloadVodPlayActivity activity;

    public PlayErrorHandlerCallback(CupDownloadVodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 100) {
            activity.dismissLoading();
            activity.showErrorMessage("嗅探错误", false);
        }
        // Returning false tells Handler the message is not fully consumed, so the Handler's own
        // handleMessage still runs for every message, including code 100.
        return false;
    }
}
