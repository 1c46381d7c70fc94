/*
 * Ties a PlayFragment to the player helper's callback interface; the class adds no methods of its
 * own, only the fragment reference.
 */
package app.callback;

import com.lorvivo.tv.ui.fragment.PlayFragment;

import player.PlayerHelper;

/** PlayFragment 的播放回调。 */
public final class PlayFragmentCallback implements PlayerHelper.Callback {

    public final PlayFragment fragment;

    public PlayFragmentCallback(PlayFragment fragment) {
        this.fragment = fragment;
    }

}
