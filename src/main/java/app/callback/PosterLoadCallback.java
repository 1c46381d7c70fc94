/*
 * Callback for an OkHttpUtils request whose reply body is an image encoded as Base64 text. On
 * success the text is decoded to bytes and Glide draws them into the RoundImageView. On failure
 * the view shows a fixed placeholder drawable. Both outcomes reach the view through post, which
 * queues the work on the view's UI thread.
 */
package app.callback;

import android.util.Base64;

import com.bumptech.glide.Glide;

import com.lorvivo.tv.base.App;
import com.lorvivo.tv.widget.RoundImageView;
import com.vellevo.app.cn.R;

import okhttp3.Call;
import okhttp3.dnsoverhttps.OkHttpUtils;

public final class PosterLoadCallback implements OkHttpUtils.ICallBack {
    public final RoundImageView posterView;

    public PosterLoadCallback(RoundImageView posterView) {
        this.posterView = posterView;
    }

    @Override
    public final void onFailure(Call call, String errorMsg) {
        RoundImageView posterView = this.posterView;
        posterView.post(new Runnable() {
            @Override
            public final void run() {
                RoundImageView posterView = PosterLoadCallback.this.posterView;
                posterView.setImageResource(R.drawable.img_loading_placeholder);
            }
        });
    }

    @Override
    public final void onSuccessful(Call call, String responseBody) {
        try {
            // Flag 0 is Base64.DEFAULT. Text that is not valid Base64 makes decode throw
            // IllegalArgumentException, which the catch below only logs, so the view keeps its
            // current image.
            final byte[] bytes = Base64.decode(responseBody, 0);
            RoundImageView posterView = this.posterView;
            posterView.post(new Runnable() {
                @Override
                public final void run() {
                    RoundImageView posterView = PosterLoadCallback.this.posterView;
                    // Glide is bound to the application instance, so the load is not tied to an
                    // activity's lifecycle. dontAnimate skips the fade-in.
                    Glide.with(App.instance).asDrawable().dontAnimate()
                            .load(bytes)
                            .into(posterView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
