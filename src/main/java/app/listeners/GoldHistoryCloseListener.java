package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldHistoryActivity;

/**
 * 金币记录页面的关闭按钮监听器。
 * 点击后通过调用 finish() 方法关闭当前 Activity。
 */
public final class GoldHistoryCloseListener implements View.OnClickListener {

    /**
     * The only state; every click finishes this same page.
     */
    public final CupGoldHistoryActivity activity;

    /**
     * 构造方法，用于绑定当前 Activity 实例。
     */
    public GoldHistoryCloseListener(CupGoldHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * 当点击关闭按钮时触发。
     * @param v 被点击的视图（通常为关闭按钮）
     */
    @Override
    public final void onClick(View v) {
        // 关闭当前 Activity 页面
        activity.finish();
    }
}
