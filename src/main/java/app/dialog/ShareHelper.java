/*
 * Offers two entry points. downloadFile starts one asynchronous OkHttp GET for an APK at a time,
 * guarded by the static downloading flag, and hands the response to ApkDownloadCallback.
 * showShareDialog builds a non-cancelable share dialog for a channel, which ShareItemBinder fills
 * with the URL, channel icon and button text. On click, its ShareAppLauncher runs the dialog step
 * and opens WeChat for the WX and PYQ channels or QQ for the others, showing a toast when the app
 * is missing or cannot be started.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vellevo.app.cn.R;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import popup.DialogBuilder;
import toast.ToastUtil;

public final class ShareHelper {

    public static boolean sharing = false;
    //正在下载中
    public static boolean downloading = false;

    /**
     * 下载文件
     * @param pbDownload 下载进度条
     * @param activity AppCompatActivity
     * @param apkDownloadUrl 下载的APK地址
     */
    public static void downloadFile(ProgressBar pbDownload, AppCompatActivity activity, String apkDownloadUrl){
        // Only one download runs at a time: the flag is set before the request is enqueued, so a
        // second call while it is true shows a toast and starts nothing. enqueue returns at once,
        // and the response arrives on an OkHttp background thread in ApkDownloadCallback, which
        // also receives the bar, the activity and the URL.
        if (downloading) {
            Toast toast = Toast.makeText(activity, "正在下载，请稍等...", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        //标记为正在下载中
        downloading = true;

        //创建OkHttpClient对象
        OkHttpClient client = new OkHttpClient.Builder().build();

        //创建Request对象
        Request request = new Request.Builder()
                .url(apkDownloadUrl)
                .get()
                .build();

        //创建Call对象
        Call call = client.newCall(request);

        //将Call对象添加到队列中，并发起异步请求
        call.enqueue(new ApkDownloadCallback(pbDownload, activity, apkDownloadUrl));
    }

    /**
     * @param activity 活动
     * @param shareChannel 分享渠道
     * @param url 分享地址（APK下载地址）
     */
    public static void showShareDialog(AppCompatActivity activity, ShareChannel shareChannel, String url){
        //如果活动为空，取消事件
        if (activity == null){
            // A null activity returns before any dialog is built. The channel must be non-null,
            // because switching on a null enum throws NullPointerException.
            return;
        }

        //icon资源ID
        int iconId;
        //分享文字内容
        String shareText;
        // Each channel picks a text and an icon. QQ and ZONE share the QQ text, PYQ and WX share
        // the WeChat text, and the WX branch also serves as the default for any other value.
        switch(shareChannel){
            case CHANNEL_QQ:
                shareText = "打开QQ发送给好友";
                iconId = R.drawable.icon_qq;
                break;
            case CHANNEL_ZONE:
                shareText = "打开QQ发送给好友";
                iconId = R.drawable.icon_zone;
                break;
            case CHANNEL_PYQ:
                shareText = "打开微信发送给好友";
                iconId = R.drawable.icon_pyq;
                break;
            case CHANNEL_WX:
            default:
                shareText = "打开微信发送给好友";
                iconId = R.drawable.icon_wx;
                break;
        }

        // 弹出分享页面
        DialogBuilder dialog = DialogBuilder.create(activity, R.layout.dialog_share_detail, new ShareItemBinder(url, iconId, shareText, shareChannel, activity));
        dialog.cancelable = false;
        dialog.show(true);
    }

    /**
     * 分享项绑定
     * 1、分享内容
     * 2、渠道图标
     * 3、分享按钮文字
     */
    private static final class ShareItemBinder implements DialogBuilder.DialogViewListener{

        //分享地址（APK下载地址）
        private final String url;
        //icon资源ID
        private final int iconId;
        //分享文字内容
        private final String shareText;
        //分享渠道
        private final ShareChannel channel;
        //活动
        private final AppCompatActivity activity;

        /**
         * All values come from showShareDialog. The activity is later used as the Context for
         * package lookups and for startActivity.
         */
        public ShareItemBinder(String url, int iconId, String shareText, ShareChannel channel, AppCompatActivity activity){
            this.url = url;
            this.iconId = iconId;
            this.shareText = shareText;
            this.channel = channel;
            this.activity = activity;
        }

        @Override
        public void onBind(DialogBuilder dialog, View dialogView) {
            //分享内容
            TextView tvContent = dialogView.findViewById(R.id.tv_share_content);
            //分享按钮Layout
            LinearLayout layoutShareBtn = dialogView.findViewById(R.id.layout_share_btn);
            //分享按钮icon
            ImageView ivShareIcon = dialogView.findViewById(R.id.iv_share_btn);
            //分享按钮文字
            TextView tvShare = dialogView.findViewById(R.id.tv_share_btn);

            //设置分享地址
            tvContent.setText(url);
            //设置分享ICON
            ivShareIcon.setImageResource(iconId);
            //设置分享标题
            tvShare.setText(shareText);

            //启动分享渠道应用
            layoutShareBtn.setOnClickListener(new ShareAppLauncher(this, dialog));
        }

        /**
         * 启动分享指定渠道应用
         * 1、关闭弹窗
         * 2、监测是否安装
         * 3、启动应用
         */
        private static final class ShareAppLauncher implements View.OnClickListener{

            private final DialogBuilder dialog;
            private final ShareItemBinder binder;

            public ShareAppLauncher(ShareItemBinder binder, DialogBuilder dialog){
                this.binder = binder;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                //关闭弹窗
                if (dialog != null && dialog.f) {
                    dialog.b();
                }

                //定义变量
                String packageName;
                String appName;
                boolean installed = false;
                // The stored activity serves as the Context for both the installed check and the
                // launch.
                Context context = binder.activity;

                // WX and PYQ both open WeChat. Every other channel, that is QQ and ZONE, opens QQ.
                if (binder.channel == ShareChannel.CHANNEL_WX || binder.channel == ShareChannel.CHANNEL_PYQ){
                    appName = "微信";
                    packageName = "com.tencent.mm";

                    try {
                        // getApplicationInfo throws NameNotFoundException when the package is not
                        // installed, which leaves installed false. That exception is only logged.
                        context.getPackageManager().getApplicationInfo(packageName, 0);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    if (installed) {
                        // 安装了微信
                        try {
                            // Any exception while getting or starting the launch intent ends in
                            // the same toast as a missing app.
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // 无法启动微信
                            ToastUtil.show("无法跳转到" + appName + "，请检查您是否安装了" + appName);
                        }
                    } else {
                        // 没安装微信
                        ToastUtil.show("无法跳转到" + appName + "，请检查您是否安装了" + appName);
                    }
                } else {
                    appName = "QQ";
                    packageName = "com.tencent.mobileqq";

                    try {
                        // Same check and launch steps as the WeChat branch, using the QQ package
                        // name.
                        context.getPackageManager().getApplicationInfo(packageName, 0);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (installed) {
                        // 安装了QQ
                        try {
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // 无法启动QQ
                            ToastUtil.show("无法跳转到" + appName + "，请检查您是否安装了" + appName);
                        }
                    } else {
                        // 没安装QQ
                        ToastUtil.show("无法跳转到" + appName + "，请检查您是否安装了" + appName);
                    }
                }
            }
        }
    }
}
