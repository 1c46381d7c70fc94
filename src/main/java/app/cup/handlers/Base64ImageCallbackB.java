/*
 * Receives an image body as a Base64 string from an OkHttpUtils request and shows it in a
 * RoundImageView. Either callback may run off the UI thread, so each hands its view work to
 * imageView.post. A failed request shows the loading placeholder; a successful one decodes the
 * text, then lets Glide draw the bytes without animation.
 */
package app.cup.handlers;

import android.util.Base64;

import com.lorvivo.tv.base.App;
import com.lorvivo.tv.widget.RoundImageView;
import com.vellevo.app.cn.R;

import okhttp3.Call;
import okhttp3.dnsoverhttps.OkHttpUtils;

public final class Base64ImageCallbackB implements OkHttpUtils.ICallBack {
    public final RoundImageView imageView;

    public Base64ImageCallbackB(RoundImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onFailure(Call call, String e) {
        this.imageView.post(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageResource(R.drawable.img_loading_placeholder);
            }
        });
    }

    @Override
    public final void onSuccessful(Call call, String imageBase64) {
        try {
            // Decoding runs on the callback's thread before posting; malformed text throws
            // IllegalArgumentException, caught below, so a bad body only logs and leaves the view
            // as it was.
            final byte[] decoded = Base64.decode(imageBase64, Base64.DEFAULT);
            this.imageView.post(new Runnable() {
                @Override
                public final void run() {
                    // load the decoded image bytes into the view
                    com.bumptech.glide.Glide.with(App.instance).asDrawable()
                        .dontAnimate()
                        .load(decoded)
                        .into(imageView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
