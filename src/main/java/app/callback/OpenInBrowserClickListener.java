/*
 * Click listener bound to a play fragment. Its handler checks the fragment's context and a string
 * before building an ACTION_VIEW intent and starting a browser chooser.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.fragment.PlayFragment;

public final class OpenInBrowserClickListener implements View.OnClickListener {
    public final PlayFragment fragment;

    public OpenInBrowserClickListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseLazyFragment fragment = this.fragment;
        // The context comes from the fragment at click time, so a detached fragment yields null
        // and the check below skips everything.
        Context context = fragment.context;
        if (context != null && !TextUtils.isEmpty(null)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(null);
            intent.setData(uri);
            // resolveActivity returns null when no installed app can handle the intent.
            // startActivity would then throw ActivityNotFoundException, which this check avoids.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                intent.resolveActivity(context.getPackageManager());
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        }
    }
}
