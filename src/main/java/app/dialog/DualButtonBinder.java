/*
 * Binds a two-button dialog in which cancel and confirm behave differently. The negative button
 * only runs the dialog step through NegativeDismissListener and never reaches the listener. The
 * positive button runs the same dialog step and then calls onPositive on the optional listener.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.vellevo.app.cn.R;

import app.ads2.AdErrorListener;
import popup.DialogBuilder;

/**
 * 双按钮事件绑定
 */
public final class DualButtonBinder implements DialogBuilder.DialogViewListener {

    /**
     * Only the positive button reports to this listener, and a null value is allowed.
     */
    public final AdErrorListener listener;
    public DualButtonBinder(AdErrorListener dialogListener){
        listener = dialogListener;
    }

    @Override
    public void onBind(DialogBuilder dialog, View rootView) {
        TextView btnNegative = rootView.findViewById(R.id.tv_negative);
        TextView btnPositive = rootView.findViewById(R.id.tv_positive);

        //取消
        btnNegative.setOnClickListener(new NegativeDismissListener(dialog));
        //确定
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

    /**
     * 取消事件
     */
    private static final class NegativeDismissListener implements View.OnClickListener{

        /**
         * Because this is a static nested class, the handler holds only this dialog and no
         * reference to the enclosing binder.
         */
        private final DialogBuilder dialog;

        public NegativeDismissListener(DialogBuilder dialog){
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            //关闭弹窗
            if (dialog != null && dialog.f) {
                dialog.b();
            }
        }
    }
}
