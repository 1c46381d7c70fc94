/*
 * Fills one RoundImageView from a response whose body is Base64 image text. A failure shows the
 * loading placeholder, and a success decodes the text and hands the bytes to Glide. Both paths go
 * through image.post, so the view is touched on the UI thread whichever thread calls back.
 */
package app.cup.handlers;

import android.util.Base64;

import com.lorvivo.tv.base.App;
import com.lorvivo.tv.widget.RoundImageView;
import com.vellevo.app.cn.R;

import okhttp3.Call;
import okhttp3.dnsoverhttps.OkHttpUtils;

public final class PlainImageCallbackC implements OkHttpUtils.ICallBack {
    public final RoundImageView image;

    public PlainImageCallbackC(RoundImageView image) {
        this.image = image;
    }

    @Override
    public void onFailure(Call call, String errorMsg) {
        image.post(new Runnable() {
            @Override
            public void run() {
                image.setImageResource(R.drawable.img_loading_placeholder);
            }
        });
    }

    @Override
    public void onSuccessful(Call call, String response) {
        try {
            // The response body is the Base64-encoded image
            byte[] decodedString = Base64.decode(response, Base64.DEFAULT);
            image.post(new Runnable() {
                @Override
                public void run() {
                    com.bumptech.glide.Glide.with(App.instance).asDrawable().dontAnimate()
                            .load(decodedString).into(image);
                }
            });
        } catch (Exception e) {
            // Malformed Base64 lands here and leaves the view unchanged, without the placeholder.
            e.printStackTrace();
        }
    }
}
