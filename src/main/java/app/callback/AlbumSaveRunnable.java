/*
 * Each run first hides the singleton loading dialog and then shows a toast, and it holds no state,
 * so one instance may be reused.
 */
package app.callback;

import toast.ToastUtil;
import util.LoadingDialogHelper;

/**
 * 关闭加载框并提示已保存到相册
 */
public final class AlbumSaveRunnable implements Runnable {

    @Override
    public final void run() {
        LoadingDialogHelper.getInstance().dismiss();
        ToastUtil.show("已保存到相册");
    }
}
