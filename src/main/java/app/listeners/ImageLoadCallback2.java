/*
 * Loads the topic cover image for the activity held by TopicDetailObserver from an HTTP response.
 * On failure it sets the placeholder drawable. On success it decodes the Base64 body and hands the
 * bytes to Glide. Both paths post their view work to coverImage, so the view is only changed on
 * the UI thread.
 */
package app.listeners;

import android.util.Base64;

import com.lorvivo.tv.base.App;
import com.vellevo.app.cn.R;

import okhttp3.Call;
import okhttp3.dnsoverhttps.OkHttpUtils;

public final class ImageLoadCallback2 implements OkHttpUtils.ICallBack {

    public final TopicDetailObserver observer;

    public ImageLoadCallback2(TopicDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void onFailure(Call call, String str) {
        this.observer.activity.coverImage.post(new Runnable() {
            @Override
            public final void run() {
                ImageLoadCallback2.this.observer.activity.coverImage.setImageResource(R.drawable.img_loading_placeholder);
            }
        });
    }

    @Override
    public final void onSuccessful(Call call, String str) {
        // A malformed body makes Base64.decode throw. The exception is caught and only logged, and
        // the cover stays as it was.
        try {
            // The response body is the Base64-encoded image
            byte[] bytes = Base64.decode(str, 0);
            this.observer.activity.coverImage.post(new Runnable() {
                @Override
                public final void run() {
                    com.bumptech.glide.Glide.with(App.instance).asDrawable().dontAnimate()
                            .load(bytes).into(ImageLoadCallback2.this.observer.activity.coverImage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
