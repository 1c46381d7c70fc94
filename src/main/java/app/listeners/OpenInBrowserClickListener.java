/*
 * Handles a tap on the download play screen meant to open a link in an external browser through a
 * chooser titled "请选择浏览器".
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;

public final class OpenInBrowserClickListener implements View.OnClickListener {
    public final CupDownloadVodPlayActivity activity;

    public OpenInBrowserClickListener(CupDownloadVodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = CupDownloadVodPlayActivity.playFlag;
        Context context = activity.activity;
        if (context != null && !TextUtils.isEmpty(null)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(null));
            // The chooser is started only when resolveActivity finds an activity that can handle
            // the VIEW intent, so startActivity is never called for an intent no installed app can
            // handle.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                intent.resolveActivity(context.getPackageManager());
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        }
    }
}
