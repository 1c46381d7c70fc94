package io.dcloud.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A uni-app page starts the ad SDK through XVodModule, then places ad components. */
@RunWith(RobolectricTestRunner.class)
public class UniPluginTest {
    private final List<String> keys = new ArrayList<>();
    private Activity page;
    private UniSDKInstance instance;

    @Before
    @SuppressWarnings("unchecked")
    public void startAds() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        instance = new UniSDKInstance(page);
        instance.setEventListener((component, type, params) -> {
            Map<String, Object> detail = (Map<String, Object>) params.get("detail");
            assertEquals("AdEvent", type);
            assertEquals("ad-1", detail.get("keyId"));
            keys.add(detail.get("key") + (((Map<?, ?>) detail.get("data")).isEmpty() ? "" : " " + detail.get("data")));
        });
        XVodModule module = new XVodModule();
        module.mUniSDKInstance = instance;
        Map<String, String> options = new HashMap<>();
        options.put("appId", "5001121");
        assertTrue(module.startAd(options));
        idle(Duration.ZERO);
    }

    private AbsComponentData attrs(String... pairs) {
        Map<String, Object> attr = new HashMap<>();
        attr.put("placementId", "888001");
        attr.put("keyId", "ad-1");
        for (int i = 0; i < pairs.length; i += 2) {
            attr.put(pairs[i], pairs[i + 1]);
        }
        return new AbsComponentData(attr);
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void bannerLoadsShowsAndReportsClickAndClose() {
        BannerAdComponent banner = new BannerAdComponent(instance, null, attrs("size", "{\"width\":320,\"height\":50}"));
        RelativeLayout host = banner.createView();
        page.setContentView(host);
        idle(Duration.ZERO);
        ViewGroup ad = (ViewGroup) host.getChildAt(0);
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        assertEquals(List.of("startLoadAd", "loadedAd {height=50}", "adShowSuccess", "adClick", "adClose"), keys);
        assertEquals(0, host.getChildCount());
    }

    @Test
    public void rewardedVideoShowsOnRequestAndRewardsAWatchedVideo() {
        RewardedVideoAdComponent rewarded = new RewardedVideoAdComponent(instance, null, attrs());
        page.setContentView(rewarded.createView());
        idle(Duration.ZERO);
        rewarded.showAd();
        idle(Duration.ofSeconds(6));
        ViewGroup content = page.findViewById(android.R.id.content);
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        overlay.getChildAt(1).performClick();
        assertEquals(List.of("startLoadAd", "loadedAd", "adShowSuccess", "playFinish", "adClose", "adReward {ok=1}"), keys);
    }
}
