/*
 * Binds the two buttons of a dialog layout. Each click first calls b() on the dialog when the
 * dialog is non-null and its f flag is set. It then reports the choice to the optional listener,
 * through onNegative or onPositive. Instances are handed to DialogBuilder as its view listener.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.vellevo.app.cn.R;

import app.ads2.AdErrorListener;
import popup.DialogBuilder;

/**
 * 弹窗按钮事件绑定
 */
public final class DialogButtonsBinder implements DialogBuilder.DialogViewListener {

    /**
     * May be null, in which case both click handlers only run the dialog step.
     */
    public final AdErrorListener listener;

    public DialogButtonsBinder(AdErrorListener dialogListener){
        listener = dialogListener;
    }

    @Override
    public void onBind(DialogBuilder dialog, View rootView) {
        TextView btnNegative = rootView.findViewById(R.id.tv_negative);
        TextView btnPositive = rootView.findViewById(R.id.tv_positive);

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                if (dialog != null && dialog.f) {
                    dialog.b();
                }
                if (listener != null){
                    listener.onNegative();
                }
            }
        });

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
