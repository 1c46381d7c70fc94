/*
 * Binds only the positive button of a dialog layout. A click calls b() on the dialog when the
 * dialog is non-null and its f flag is set, then calls onPositive on the listener if one was
 * given.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.vellevo.app.cn.R;

import app.ads2.AdErrorListener;
import popup.DialogBuilder;

/**
 * 按钮事件绑定，点击关闭弹窗
 */
public final class PositiveButtonBinder implements DialogBuilder.DialogViewListener {

    public final AdErrorListener listener;
    public PositiveButtonBinder(AdErrorListener callback){
        this.listener = callback;
    }

    @Override
    public void onBind(DialogBuilder dialog, View rootView) {
        TextView btnPositive = rootView.findViewById(R.id.tv_positive);
        btnPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //关闭弹窗
                if (dialog != null && dialog.f) {
                    dialog.b();
                }
                if (listener != null){
                    listener.onPositive();
                }
            }
        });
    }
}
