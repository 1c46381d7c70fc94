/*
 * Mutable state shared by the banner listeners: the context, ad objects, target container, the
 * current express ad and flags, plus a helper for the 10dp margin.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class BannerHolder {

    public Context context;
    public TTAdNative adNative;
    public RelativeLayout container;
    public TTNativeExpressAd expressAd;
    public int widthPx;
    public int heightPx;
    public boolean downloading;
    public boolean centered;

    // 10dp converted to pixels, rounded
    public static int dp (Context context) {
        // For example, a density of 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (context.getResources().getDisplayMetrics().density * 10 + 0.5f);
    }

}
