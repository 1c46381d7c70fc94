/*
 * A long press saves the share fragment's QR code to the album. Returning true consumes the long
 * press.
 */
package app.callback;

public final class ShareLongClickListener implements android.view.View.OnLongClickListener {

    public final com.lorvivo.tv.ui.fragment.CupShareFragment fragment;

    public ShareLongClickListener(com.lorvivo.tv.ui.fragment.CupShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(android.view.View v) {
        com.lorvivo.tv.ui.fragment.CupShareFragment.saveQrcodeToAlbum(fragment);
        return true;
    }
}
