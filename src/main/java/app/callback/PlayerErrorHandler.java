/*
 * On a message whose what is 100 it first releases the play fragment's player, then shows the
 * "嗅探错误" error; any other message is left alone.
 */
package app.callback;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.fragment.PlayFragment;

/** 处理嗅探错误消息（what == 100）的 Handler 回调。 */
public final class PlayerErrorHandler implements Handler.Callback {
    public final PlayFragment fragment;

    public PlayerErrorHandler(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 100) {
            fragment.releasePlayer();
            fragment.showError("嗅探错误", false);
        }
        // Returning false, even after handling 100, lets the Handler's own handleMessage run for
        // every message.
        return false;
    }
}
