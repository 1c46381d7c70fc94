/*
 * Plain mutable holder for a full-screen ad, its loader, and flags for loading and a one-time
 * download hint.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 插屏广告容器：保存插屏广告相关引用。
 */
public final class FullScreenAdHolder {
    public TTAdNative adNative;
    public TTFullScreenVideoAd fullScreenAd;
    public boolean loaded;
    public boolean downloadHintShown;
}
