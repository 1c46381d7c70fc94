/*
 * Receives the banner load result and drives everything after it through the shared BannerHolder.
 * On a successful load it destroys the earlier express ad, keeps the first new one, attaches
 * interaction, download and dislike listeners, and then calls render. onRenderSuccess later swaps
 * the rendered view into the container. Errors and a chosen dislike reason both empty the
 * container. The holder's downloading flag is raised by the first active-download callback and
 * lowered by onIdle.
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

public final class BannerLoadAndDownloadListener implements TTAdNative.NativeExpressAdListener {

    /**
     * Every callback below, including those in the anonymous listeners, reads or writes this
     * holder instead of keeping state of its own, so it must be non-null.
     */
    public final BannerHolder banner;

    @Override
    public final void onError (int code, String message) {
        // Emptying the container on failure removes any banner from an earlier load rather than
        // leaving it on screen.
        banner.container.removeAllViews();
        Log.e("CsjAdBanner", "穿山甲-banner-请求失败Callback --> onError: " + code + ", " + message);
    }

    @Override
    public final void onNativeExpressAdLoad (List<TTNativeExpressAd> ads) {
        Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onNativeExpressAdLoad");
        // A null or empty list returns before the holder is touched, so any earlier ad stays in
        // place and is not destroyed.
        if (ads == null || ads.size() == 0) {
            return;
        }

        BannerHolder bannerAd = banner;
        TTNativeExpressAd expressAd = bannerAd.expressAd;
        // The previous ad is destroyed before the field is overwritten, since nothing references
        // it after the assignment; on the first load the field is null and this step is skipped.
        if (expressAd != null) {
            expressAd.destroy();
        }

        // Only the first ad is used; any further ads in the list are ignored.
        bannerAd.expressAd = ads.get(0);
        Log.d("CsjAdBanner", "ads.get(0)");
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

                BannerLoadAndDownloadListener loadListener = BannerLoadAndDownloadListener.this;
                BannerHolder holder = loadListener.banner;
                // Clearing first keeps repeated renders from stacking several ad views in the
                // container.
                holder.container.removeAllViews();
                View view = holder.expressAd.getExpressAdView();
                // With no view the container stays empty, because it was already cleared above.
                if (view == null) {
                    return;
                }

                // Centered mode uses full width, wrapped height, the same margin on all four sides
                // and horizontal centering; otherwise the container's default layout parameters
                // apply.
                if (holder.centered) {
                    RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Each margin is recomputed from the display density; for example, 3.0 gives
                    // 30 px.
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

                BannerLoadAndDownloadListener loadListener = BannerLoadAndDownloadListener.this;
                BannerHolder ba = loadListener.banner;
                // The flag check writes the second log line only on the first progress callback,
                // until onIdle clears the flag.
                if (!ba.downloading) {
                    ba.downloading = true;
                    Log.d("CsjAdBanner", "穿山甲-banner-下载中，点击下载区域暂停");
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
                BannerLoadAndDownloadListener loadListener = BannerLoadAndDownloadListener.this;
                BannerHolder ba = loadListener.banner;
                ba.downloading = false;
                Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onIdle");
            }

            @Override
            public final void onInstalled (String fileName, String appName) {
                Log.d("CsjAdBanner", "穿山甲-banner-安装完成，点击下载区域打开");
            }
        });
        // The cast needs holder.context to be an Activity; any other Context throws
        // ClassCastException here, after the new ad has already replaced the old one.
        bannerAd.expressAd.setDislikeCallback((Activity) bannerAd.context, new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public final void onCancel () {
                Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onCancel");
            }

            @Override
            public final void onSelected (int position, String value, boolean enforce) {
                Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onSelected");
                BannerLoadAndDownloadListener loadListener = BannerLoadAndDownloadListener.this;
                BannerHolder holder = loadListener.banner;
                // Picking a dislike reason removes the view, but the ad object stays in the holder
                // until the next successful load destroys it.
                holder.container.removeAllViews();
            }

            @Override
            public final void onShow () {
                Log.e("CsjAdBanner", "穿山甲-banner-Callback --> onShow");
            }

        });
        // Render is requested last, after all three listeners are attached to the new ad.
        TTNativeExpressAd ad = bannerAd.expressAd;
        if (ad != null) {
            ad.render();
        }
    }

    public BannerLoadAndDownloadListener (BannerHolder banner) {
        this.banner = banner;
    }

}
