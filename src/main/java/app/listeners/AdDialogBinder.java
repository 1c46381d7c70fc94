/*
 * Fills an ad dialog's view. The image at imageUrl is loaded with Glide, a tap on it opens jumpUrl
 * in the browser through the home activity, and the close icon hands back to the dialog it was
 * bound for. The three constructor values are held in final fields and read only when bindView
 * runs and when the listeners fire, so they cannot change after creation.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import popup.DialogBuilder;
import app.tool.AppUtils;
import com.bumptech.glide.Glide;
import com.lorvivo.tv.base.App;
import com.lorvivo.tv.ui.activity.CupHomeActivity;
import com.vellevo.app.cn.R;

/**
 * 广告弹窗绑定器（负责绑定广告弹窗的视图并处理交互点击事件）
 */
public final class AdDialogBinder implements DialogBuilder.DialogViewListener {

    /**
     * Supplies the context for opening jumpUrl; the image load uses App.instance instead.
     */
    public final CupHomeActivity activity;
    public final String jumpUrl;
    public final String imageUrl;

    /**
     * 构造方法（初始化绑定器，关联弹窗对应的Activity及业务数据）
     * @param activity 关联的首页Activity（用于调用其方法，如打开URL）
     * @param jumpUrl 广告点击跳转链接
     * @param imageUrl 广告图片的URL地址
     */
    public AdDialogBinder(CupHomeActivity activity, String jumpUrl, String imageUrl) {
        this.activity = activity;
        this.jumpUrl = jumpUrl;
        this.imageUrl = imageUrl;
    }

    /**
     * 绑定弹窗视图（核心方法：初始化控件、设置广告图片、绑定交互事件）
     * @param dialog 弹窗构建器实例（用于弹窗关闭等操作）
     * @param view 弹窗的根视图（包含所有子控件）
     */
    @Override
    public final void bindView(final DialogBuilder dialog, View view) {
        // 初始化弹窗内的控件（广告图片、关闭按钮）
        final ImageView adImage = view.findViewById(R.id.iv_adv);
        // Both views are looked up without null checks, so the layout passed in must contain
        // iv_adv and iv_close.
        ImageView closeImage = view.findViewById(R.id.iv_close);
        // 给广告图片设置点击事件（跳转广告链接）
        adImage.setOnClickListener(new View.OnClickListener() {
            /**
             * 广告图片点击回调（跳转广告跳转链接）
             * @param v 被点击的广告图片
             */
            @Override
            public final void onClick(View v) {
                // 跳转链接为空时，不执行任何操作
                if (!TextUtils.isEmpty(jumpUrl)) {
                    int i = CupHomeActivity.DEFAULT_TAB_INDEX;
                    // 在浏览器中打开跳转链接
                    AppUtils.openUrlInBrowser(activity.activity, jumpUrl);
                }
            }
        });
        // 定义广告图片URL变量，用于加载图片
        String str = imageUrl;
        // 打印调试日志（输出广告图片URL，便于排查加载问题）
        Log.d("photo", "advImage: " + str);
        // Loading through the application instance ties the request to the app's lifetime rather
        // than to this activity.
        Glide.with(App.instance).load(str).into(adImage);
        // 给关闭按钮设置点击事件（关闭弹窗）
        closeImage.setOnClickListener(new View.OnClickListener() {
            /**
             * 关闭按钮点击回调（关闭弹窗）
             * @param v 被点击的关闭图标
             */
            @Override
            public final void onClick(View v) {
                // 弹窗存在且可见时，执行关闭操作
                if (dialog != null && dialog.f) {
                    dialog.b();
                }
            }
        });
    }
}
