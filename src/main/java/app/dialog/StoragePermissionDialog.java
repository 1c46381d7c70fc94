/*
 * Binds the "storage permission disabled" dialog with a fixed title and message. The negative
 * button reports onPermissionDenied and the positive one requestPermissions to the
 * PermissionRequestAction passed in. Each click first calls dialog.b() when dialog.f is set. Both
 * buttons get focus listeners that scale them up while focused.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.vellevo.app.cn.R;

import popup.DialogBuilder;
import app.ads2.AdErrorListener;

public final class StoragePermissionDialog implements DialogBuilder.DialogViewListener {
    public final AdErrorListener listener;

    public final String content;
    public final String title;

    public StoragePermissionDialog(PermissionRequestAction permissionRequestAction) {
        this.title = "开启存储权限";
        this.content = "存储权限已被禁止，请在权限管理中开开启。\\n现在设置？";
        // The field is typed as AdErrorListener, so the click handlers only use the two interface
        // methods of the PermissionRequestAction.
        this.listener = permissionRequestAction;
    }

    @Override
    public void bindView(DialogBuilder dialog, View v) {
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView tvNegative = (TextView) v.findViewById(R.id.tv_negative);
        TextView tvPositive = (TextView) v.findViewById(R.id.tv_positive);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (dialog != null && dialog.f) {
                    dialog.b();
                }
                // Read through the outer instance so the inner local shadows the field name. It
                // can be null only if a null action was passed to the constructor.
                AdErrorListener listener = StoragePermissionDialog.this.listener;
                if (listener != null) {
                    listener.onPermissionDenied();
                }
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (dialog != null && dialog.f) {
                    dialog.b();
                }
                AdErrorListener listener = StoragePermissionDialog.this.listener;
                if (listener != null) {
                    listener.requestPermissions();
                }
            }
        });
        // Separate listener instances per button, so each view gets its own scale animation on
        // focus.
        tvNegative.setOnFocusChangeListener(new NegativeFocusScaleListener());
        tvPositive.setOnFocusChangeListener(new PositiveFocusScaleListener());
    }
}
