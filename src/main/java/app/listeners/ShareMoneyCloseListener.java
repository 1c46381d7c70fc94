package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupShareMoneyActivity;

/**
 * 关闭“分享赚钱”界面的按钮监听器。
 * 点击后调用当前 Activity 的 finish() 方法，结束页面。
 */
public final class ShareMoneyCloseListener implements View.OnClickListener {

    /**
     * The only state; every click finishes this same page.
     */
    public final CupShareMoneyActivity activity;

    /**
     * 构造方法，传入当前页面实例。
     */
    public ShareMoneyCloseListener(CupShareMoneyActivity activity) {
        this.activity = activity;
    }

    /**
     * 当关闭按钮被点击时触发，执行页面关闭操作。
     *
     * @param v 被点击的视图组件（通常为关闭按钮）
     */
    @Override
    public final void onClick(View v) {
        // 结束当前 Activity 页面
        activity.finish();
    }
}
