/*
 * Receives the topic cover image fetch started by ModuleDetailObserver. The response body is
 * Base64 text: it is decoded to bytes and handed to Glide. On a failed request the cover shows the
 * placeholder drawable instead.
 */
package app.listeners;

import android.util.Base64;

import com.lorvivo.tv.base.App;
import com.vellevo.app.cn.R;

import okhttp3.Call;
import okhttp3.dnsoverhttps.OkHttpUtils;

public final class ImageLoadCallback implements OkHttpUtils.ICallBack {
    public final ModuleDetailObserver owner;

    public ImageLoadCallback(ModuleDetailObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call call, String failureInfo) {
        // The callback may run off the main thread, so the view change is posted to the cover
        // image view.
        owner.activity.coverImage.post(new Runnable() {
            @Override
            public final void run() {
                owner.activity.coverImage.setImageResource(R.drawable.img_loading_placeholder);
            }
        });
    }

    @Override
    public final void onSuccessful(Call call, String response) {
        try {
            // Flag 0 is Base64.DEFAULT; text that is not valid Base64 throws here, and the catch
            // below leaves the current cover unchanged.
            byte[] decode = Base64.decode(response, 0);
            // The bytes are decoded before posting, so only the Glide load runs on the view's
            // thread.
            owner.activity.coverImage.post(new Runnable() {
                @Override
                public final void run() {
                    com.bumptech.glide.Glide.with(App.instance).asDrawable().dontAnimate()
                            .load(decode).into(owner.activity.coverImage);
                }
            });
        } catch (Exception e) {
            // A decode failure is only logged, so no placeholder is set on this path.
            e.printStackTrace();
        }
    }
}
