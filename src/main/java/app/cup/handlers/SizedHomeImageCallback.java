/*
 * Fills a RoundImageView in the home topic list from a response whose body is Base64 image text,
 * with Glide asked for a small fixed-size image. onFailure posts the loading placeholder.
 * onSuccessful decodes the text and posts a Glide load of the bytes, so all view work runs on the
 * UI thread whichever thread calls back.
 */
package app.cup.handlers;

import android.util.Base64;

import com.lorvivo.tv.base.App;
import com.lorvivo.tv.ui.adapter.HomeTopicVodAdapter;
import com.lorvivo.tv.widget.RoundImageView;
import com.vellevo.app.cn.R;

import com.bumptech.glide.RequestBuilder;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;
import okhttp3.dnsoverhttps.OkHttpUtils;

public final class SizedHomeImageCallback implements OkHttpUtils.ICallBack {
    public final HomeTopicVodAdapter adapter;
    public final RoundImageView image;

    public SizedHomeImageCallback(HomeTopicVodAdapter adapter, RoundImageView image) {
        this.adapter = adapter;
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
                    RequestBuilder<?> options = com.bumptech.glide.Glide.with(App.instance).asDrawable()
                            .dontAnimate();
                    // override takes pixels, so the 50 by 68 dp size is converted with the
                    // adapter's context; at a density of 2.0 that gives 100 by 136 px.
                    options.override(AutoSizeUtils.dp2px(adapter.mContext, 50f), AutoSizeUtils.dp2px(adapter.mContext, 68f))
                            .load(decodedString).into(image);
                }
            });
        } catch (Exception e) {
            // This catches decode errors only; the posted Glide load runs later, outside this try.
            e.printStackTrace();
        }
    }
}
