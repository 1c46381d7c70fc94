/*
 * Closes the privacy agreement page by finishing the host activity when the button is clicked.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPrivacyAgreementActivity;

/**
 * 该类用于监听协议界面的关闭按钮点击事件，处理退出当前协议页面的操作。
 * 当用户点击关闭按钮时，结束当前Activity。
 */
public final class PrivacyAgreementCloseListener implements View.OnClickListener {

    /**
     * Held for the listener's lifetime so that the click finishes this exact page.
     */
    public final CupPrivacyAgreementActivity activity;

    /**
     * 构造方法，初始化协议页面引用。
     */
    public PrivacyAgreementCloseListener(CupPrivacyAgreementActivity activity) {
        this.activity = activity;
    }

    /**
     * 当关闭按钮被点击时触发，结束当前页面。
     *
     * @param v 被点击的视图组件（通常为关闭按钮）
     */
    @Override
    public final void onClick(View v) {
        // 结束当前 Activity
        activity.finish();
    }
}
