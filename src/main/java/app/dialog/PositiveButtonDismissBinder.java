/*
 * Wires the single positive button: each click runs b() on a non-null dialog whose f flag is set,
 * then notifies the optional listener through onPositive. No other view in the layout is touched.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.vellevo.app.cn.R;

import app.ads2.AdErrorListener;
import popup.DialogBuilder;

/**
 * 确认按钮事件绑定
 */
public final class PositiveButtonDismissBinder implements DialogBuilder.DialogViewListener {
    /**
     * May be null, and onNegative is never called from this binder.
     */
    public final AdErrorListener listener;
    public PositiveButtonDismissBinder(AdErrorListener callback){
        listener = callback;
    }

    @Override
    public void onBind(DialogBuilder dialog, View dialogView) {
        TextView positiveBtn = dialogView.findViewById(R.id.tv_positive);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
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
