/*
 * Opens the promotion methods activity through the share fragment's openActivity on every click of
 * the bound view, passing no extras.
 */
package app.callback;

public final class SharePromotionOpener implements android.view.View.OnClickListener {

    public final com.lorvivo.tv.ui.fragment.CupShareFragment fragment;

    public SharePromotionOpener(com.lorvivo.tv.ui.fragment.CupShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        fragment.openActivity(com.lorvivo.tv.ui.activity.CupPromotionMethodsActivity.class);
    }
}
