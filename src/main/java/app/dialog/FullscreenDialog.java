/*
 * Shows a dialog window that extends into the display cutout on Android P and later. Each time it
 * is shown, it hides the status and navigation bars in sticky immersive mode.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

/**
 * 全屏Dialog
 */
public class FullscreenDialog extends Dialog {
    public FullscreenDialog(Context context, int themeResId) {
        super(context,themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Android P 及以上调整窗口属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            // The cutout mode is written to the window attributes before super.onCreate runs. On
            // older versions the attributes are left untouched.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Declared final, so subclasses cannot change the order of these steps.
     */
    @Override
    public final void show() {
        //显示期间暂不获取焦点
        getWindow().setFlags(8, 8);
        super.show();
        //设置全屏
        int uiFlags = getWindow().getDecorView().getSystemUiVisibility();
        // uiFlags holds the decor view's visibility as read after super.show. The six flags below
        // are ORed in, so any bits already set are kept.
        uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        //恢复获取焦点
        getWindow().clearFlags(8);
    }
}
