/*
 * Dialog button listener that finishes the home activity when pressed. It ignores which button
 * fired, so it acts the same on any button it is attached to.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvivo.tv.ui.activity.CupHomeActivity;

/**
 * 退出APP对话框按钮点击监听器（实现“确定退出APP”功能）
 */
public final class HomeExitDialogListener implements DialogInterface.OnClickListener {
    public final CupHomeActivity activity;

    public HomeExitDialogListener(CupHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * 私有初始化方法：处理退出APP逻辑
     * @param dialog 触发该点击事件的对话框
     * @param which 点击的按钮类型（此处忽略，仅作为确定按钮监听）
     */
    private void exitApp(DialogInterface dialog, int which) {
        int i = CupHomeActivity.DEFAULT_TAB_INDEX;
        // Only the home activity is finished here.
        this.activity.finish();
    }

    /**
     * 对话框“确定”按钮的点击回调
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.exitApp(dialog, which);
    }
}
