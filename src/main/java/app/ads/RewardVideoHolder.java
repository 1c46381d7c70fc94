/*
 * Mutable state for one rewarded video ad, shared with its load listener, which fills in the ad
 * and keeps the downloading flag current.
 */
package app.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardVideoHolder {
    public TTAdNative adNative;
    public TTRewardVideoAd rewardVideoAd;
    public boolean downloading;
    public boolean loaded;
    public Context context;
}
