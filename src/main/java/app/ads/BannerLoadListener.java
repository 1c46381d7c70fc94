/*
 * Handles the banner load result through a shared BannerHolder. A failed request empties the
 * container. A successful one destroys the earlier express ad, keeps the first new ad, sets a
 * 30000 ms slide interval, attaches interaction, dislike and download listeners, and calls render.
 * onRenderSuccess then swaps the rendered view into the container, centered with margins when
 * holder.centered is set. A chosen dislike reason empties the container again. The download
 * callbacks only log, apart from raising holder.downloading on the first active callback.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class BannerLoadListener implements TTAdNative.NativeExpressAdListener {

    /**
     * Every callback below, including those of the anonymous listeners, reads or writes this
     * holder, so it must be non-null.
     */
    public final BannerHolder banner;

    @Override
    public final void onError (int code, String message) {
        Log.e("CsjAdBanner", "穿山甲-banner-请求失败Callback --> onError: " + code + ", " + message);
        BannerHolder ba = banner;
        // Clearing on error removes any banner still shown from an earlier load.
        ba.container.removeAllViews();
    }

    @Override
    public final void onNativeExpressAdLoad (List<TTNativeExpressAd> ads) {
        Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onNativeExpressAdLoad");
        // Null or empty results return before the holder changes, leaving the earlier ad in place.
        if (ads == null || ads.size() == 0) {
            return;
        }

        BannerHolder bannerAd = banner;
        TTNativeExpressAd expressAd = bannerAd.expressAd;
        // The old ad is destroyed before its field is overwritten, since nothing references it
        // afterwards; the field is null on the first load.
        if (expressAd != null) {
            expressAd.destroy();
        }
        Log.d("CsjAdBanner", "ads.get(0)");
        // Only the first ad of the list is kept.
        bannerAd.expressAd = ads.get(0);
        // The interval is given in milliseconds, so 30000 is 30 seconds.
        bannerAd.expressAd.setSlideIntervalTime(30000);
        bannerAd.expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public final void onAdClicked (View clickedView, int type) {
                Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onAdClicked");
            }

            @Override
            public final void onAdShow (View shownView, int type) {
                Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onAdShow");
            }

            @Override
            public final void onRenderFail (View failedView, String message, int code) {
                Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onRenderFail");
            }

            @Override
            public final void onRenderSuccess (View renderedView, float width, float height) {
                Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onRenderSuccess");
                Log.e("CsjAdBanner", "render width:" + width);
                Log.e("CsjAdBanner", "render height:" + height);
                BannerLoadListener loadListener = BannerLoadListener.this;
                BannerHolder holder = loadListener.banner;
                // Clearing before adding keeps repeated renders from stacking views.
                holder.container.removeAllViews();
                View view = holder.expressAd.getExpressAdView();
                // A null view leaves the container empty, since it was cleared just above.
                if (view == null) {
                    return;
                }

                // Centered mode uses full width, wrapped height, equal margins on all four sides
                // and horizontal centering; otherwise addView uses the container's default
                // parameters.
                if (holder.centered) {
                    RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The margin is derived from the display density; for example, 2.0 gives 20
                    // px.
                    relLp.leftMargin = BannerHolder.dp(holder.context);
                    relLp.rightMargin = BannerHolder.dp(holder.context);
                    relLp.topMargin = BannerHolder.dp(holder.context);
                    relLp.bottomMargin = BannerHolder.dp(holder.context);
                    relLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    holder.container.addView(view, relLp);
                } else {
                    holder.container.addView(view);
                }

            }

        });
        // holder.context must be an Activity for this cast, or a ClassCastException is thrown
        // after the new ad has replaced the old one.
        bannerAd.expressAd.setDislikeCallback((Activity) bannerAd.context, new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public final void onCancel () {
                Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onCancel");
            }

            @Override
            public final void onSelected (int position, String value, boolean enforce) {
                Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onSelected");
                BannerLoadListener loadListener = BannerLoadListener.this;
                BannerHolder ba = loadListener.banner;
                // The view is removed, but the ad object stays in the holder until the next load
                // destroys it.
                ba.container.removeAllViews();
            }

            @Override
            public final void onShow () {
                Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onShow");
            }

        });
        bannerAd.expressAd.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public final void onDownloadActive (long totalBytes, long currBytes, String fileName, String appName) {
                StringBuilder sb = new StringBuilder();
                sb.append("穿山甲-banner-onDownloadActive==");
                sb.append("totalBytes=");
                sb.append(totalBytes);
                sb.append(",");
                sb.append("currBytes=");
                sb.append(currBytes);
                sb.append(",");
                sb.append("fileName=");
                sb.append(fileName);
                sb.append(",");
                sb.append("appName=");
                sb.append(appName);
                Log.d("CsjAdBanner", sb.toString());
                BannerLoadListener loadListener = BannerLoadListener.this;
                BannerHolder ba  = loadListener.banner;
                // Only the first active callback flips the flag; later progress callbacks find it
                // already true.
                if (!ba.downloading) {
                    ba.downloading = true;
                }
            }

            @Override
            public final void onDownloadFailed (long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("CsjAdBanner", "穿山甲-banner-下载失败，点击下载区域重新下载");
            }

            @Override
            public final void onDownloadFinished (long totalBytes, String fileName, String appName) {
                Log.d("CsjAdBanner", "穿山甲-banner-下载完成，点击下载区域重新下载");
            }

            @Override
            public final void onDownloadPaused (long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("CsjAdBanner", "穿山甲-banner-下载暂停，点击下载区域继续");
            }

            @Override
            public final void onIdle () {
                Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onIdle");
            }

            @Override
            public final void onInstalled (String fileName, String appName) {
                Log.d("CsjAdBanner", "穿山甲-banner-安装完成，点击下载区域打开");
            }

        });
        // Render is requested only after all three listeners are attached.
        TTNativeExpressAd ad = bannerAd.expressAd;
        if (ad != null) {
            ad.render();
        }
    }

    public BannerLoadListener (BannerHolder banner) {
        this.banner = banner;
    }
}
