/*
 * Adapts the player's ProgressManager to two owners. Reads are delegated to the owner's own
 * getSavedProgress. Writes go straight to AppUtils.putLong under the KeyEncoder form of the key,
 * with the value passed first.
 */
package app.listeners;

import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;
import com.lorvivo.tv.ui.fragment.PlayFragment;

import util.KeyEncoder;
import xyz.doikki.videoplayer.player.ProgressManager;
import app.tool.AppUtils;

// kind 0 serves CupDownloadVodPlayActivity, any other kind serves PlayFragment.
public final class PlayProgressStore extends ProgressManager {
    public final int kind;
    public final Object target;

    public PlayProgressStore(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public long getSavedProgress(String str) {
        switch (kind) {
            case 0: return ((CupDownloadVodPlayActivity) target).getSavedProgress(str);
            default: return ((PlayFragment) target).getSavedProgress(str);
        }
    }

    @Override
    public void saveProgress(String key, long value) {
        switch (kind) {
            case 0:
                CupDownloadVodPlayActivity act = (CupDownloadVodPlayActivity) target;
                // The download player writes nothing while its duration is still 0, so a position
                // reported then is dropped; the PlayFragment branch writes every time.
                if (act.duration != 0) {
                    String encrypt = KeyEncoder.encode(key);
                    AppUtils.putLong(value, encrypt);
                }
                return;
            default:
                String k = KeyEncoder.encode(key);
                AppUtils.putLong(value, k);
        }
    }
}
