/*
 * Builds and shows the share menu as a bottom PopupWindow on the detail video fragment. It
 * inflates the popup layout and gives each option its own listener, all holding the same fragment.
 * The window is stored in the fragment's popupWindow field so those listeners can dismiss it, and
 * DetailPopupDismissListener handles dismissal.
 */
package app.callback;

import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.vellevo.app.cn.R;

public final class DetailSharePopupOpener implements android.view.View.OnClickListener {

    public final com.lorvivo.tv.ui.fragment.CupDetailVideoFragment fragment;

    public DetailSharePopupOpener(com.lorvivo.tv.ui.fragment.CupDetailVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        com.lorvivo.tv.ui.fragment.CupDetailVideoFragment f = fragment;
        android.view.View popupView = android.view.View.inflate(f.context, R.layout.popu_share_views, null);
        TextView tvWx = popupView.findViewById(R.id.tv_wx);
        TextView tvPyq = popupView.findViewById(R.id.tv_pyq);
        TextView tvQq = popupView.findViewById(R.id.tv_qq);
        TextView tvZone = popupView.findViewById(R.id.tv_zone);
        TextView tvCopyLink = popupView.findViewById(R.id.tv_copy_link);
        TextView tvCancel = popupView.findViewById(R.id.tv_cancel);

        // The share listeners read f.popupWindow only when clicked, which happens after the
        // assignment below, so they close this very window.
        tvWx.setOnClickListener(new DetailWxShareListener(f));
        tvPyq.setOnClickListener(new DetailMomentsShareListener(f));
        tvQq.setOnClickListener(new DetailQqShareListener(f));
        tvZone.setOnClickListener(new DetailZoneShareListener(f));
        tvCopyLink.setOnClickListener(new CopyShareLinkClickListener(f));
        tvCancel.setOnClickListener(new PopupDismissClickListener(f));

        // The window is full width with height fitted to the content. Assigning it here replaces
        // any window the field held before.
        f.popupWindow = new android.widget.PopupWindow(popupView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        f.popupWindow.setOnDismissListener(new DetailPopupDismissListener(f));
        f.popupWindow.setTouchable(true);
        // A background drawable is set together with setOutsideTouchable so that touches outside
        // the popup dismiss it.
        f.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        f.setWindowAlpha(0.7f);
        f.popupWindow.setOutsideTouchable(true);
        f.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
        // The anchor view only supplies the window token. Gravity.BOTTOM with zero offsets places
        // the popup flush against the bottom edge.
        android.view.View rootView = f.findViewById(R.id.rootView);
        f.popupWindow.showAtLocation(rootView, android.view.Gravity.BOTTOM, 0, 0);
    }
}
