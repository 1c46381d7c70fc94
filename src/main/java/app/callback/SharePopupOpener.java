/*
 * Shows the share fragment's share menu as a full-width PopupWindow at the bottom of rootView,
 * giving each option a listener that holds the same fragment. The window is stored in the
 * fragment's popupWindow field, which option listeners such as ShareWxListener use to close the
 * menu, and ShareDismissListener is attached for dismissal.
 */
package app.callback;

import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.vellevo.app.cn.R;

public final class SharePopupOpener implements android.view.View.OnClickListener {

    public final com.lorvivo.tv.ui.fragment.CupShareFragment fragment;

    public SharePopupOpener(com.lorvivo.tv.ui.fragment.CupShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        com.lorvivo.tv.ui.fragment.CupShareFragment f = fragment;
        android.view.View popupView = android.view.View.inflate(f.context, R.layout.popu_share_views, null);
        TextView tvWx = popupView.findViewById(R.id.tv_wx);
        TextView tvPyq = popupView.findViewById(R.id.tv_pyq);
        TextView tvQq = popupView.findViewById(R.id.tv_qq);
        TextView tvZone = popupView.findViewById(R.id.tv_zone);
        TextView tvCopyLink = popupView.findViewById(R.id.tv_copy_link);
        TextView tvCancel = popupView.findViewById(R.id.tv_cancel);

        // These listeners read f.popupWindow only on click, after the assignment below has run.
        tvWx.setOnClickListener(new ShareWxListener(f));
        tvPyq.setOnClickListener(new ShareMomentsClickListener(f));
        tvQq.setOnClickListener(new ShareQqClickListener(f));
        tvZone.setOnClickListener(new ShareQzoneClickListener(f));
        tvCopyLink.setOnClickListener(new ShareCopyClickListener(f));
        tvCancel.setOnClickListener(new SharePopupCloseListener(f));

        // Height fits the content. A new window replaces whatever the field held before.
        f.popupWindow = new android.widget.PopupWindow(popupView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        f.popupWindow.setOnDismissListener(new ShareDismissListener(f));
        f.popupWindow.setTouchable(true);
        // The background drawable is paired with setOutsideTouchable so that touches outside the
        // popup close it.
        f.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // This dims the whole host activity window to 0.7 alpha through its layout attributes.
        // getActivity() must be non-null, so the fragment has to be attached.
        android.view.WindowManager.LayoutParams lp = f.getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        f.getActivity().getWindow().setAttributes(lp);
        f.popupWindow.setOutsideTouchable(true);
        f.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
        // The anchor supplies only the window token; Gravity.BOTTOM with zero offsets pins the
        // popup to the bottom edge.
        android.view.View rootView = f.findViewById(R.id.rootView);
        f.popupWindow.showAtLocation(rootView, android.view.Gravity.BOTTOM, 0, 0);
    }
}
