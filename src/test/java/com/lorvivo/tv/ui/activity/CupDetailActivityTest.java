package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import app.model.InitResponse;
import app.model.VodDetail;
import app.tool.AppUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qq.e.comm.managers.GDTAdSdk;
import com.lorvivo.tv.ui.fragment.CupDetailCommentFragment;
import com.vellevo.app.cn.R;
import com.vellevo.app.cn.StandIn;

import database.AppDatabase;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.ActivityStack;
import util.CryptoUtil;

/**
 * J21-J25: the detail page as a video tap opens it (extra "id") after the start from the launcher,
 * against the server stand-in. The guest of the seed may look at 3 episodes and download 1;
 * video 3 and episodes 3-4 of video 4 are for VIP members only.
 */
@RunWith(RobolectricTestRunner.class)
public class CupDetailActivityTest {
    private ApiServer server;
    private ActivityController<CupDetailActivity> opened;

    /** Leaves the detail screen as Back does, so it no longer takes the episode events. */
    private void close() {
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    @After
    public void stopServer() {
        close();
        if (server != null) {
            server.stop();
        }
    }

    /** The splash finds the line and loads init, as at every start; then the video is tapped. */
    private void start() throws Exception {
        server = StandIn.start();
        Activity splash = StandIn.launch();
        assertTrue("the splash never went home", StandIn.loopUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 60000));
        StandIn.next(splash);
    }

    private CupDetailActivity open(String vodId) throws Exception {
        if (server == null) {
            start();
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", vodId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CupDetailActivity.class).putExtras(bundle);
        opened = Robolectric.buildActivity(CupDetailActivity.class, intent).setup();
        CupDetailActivity detail = opened.get();
        assertTrue("the detail never loaded", StandIn.loopUntil(() -> detail.videoFragment != null && detail.videoFragment.seriesGroups != null, 20000));
        return detail;
    }

    /** Waits until the look check of the episode shown has been answered one way or the other. */
    private static boolean played(CupDetailActivity detail, int index) throws InterruptedException {
        return StandIn.loopUntil(() -> detail.playFragment.vodInfo != null && detail.playFragment.vodInfo.playIndex == index, 10000);
    }

    private static Dialog dialogWith(int layoutViewId) throws InterruptedException {
        StandIn.loopUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(layoutViewId) != null, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private static void tapEpisode(CupDetailActivity detail, int position) {
        RecyclerView list = detail.videoFragment.seriesGroupList;
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The server's init config with one reward ad slot (adId) for unlocking and for downloads; "" is a slot that fails. */
    private static void configureRewardAds(String adId) {
        configure("vodDetails", "{\"looknum_adv\":[{\"adv_adpid\":\"" + adId + "\"}],\"down_adv\":[{\"adv_adpid\":\"" + adId + "\"}]}");
        TTAdSdk.init(RuntimeEnvironment.getApplication(), new TTAdConfig.Builder().appId("5001").build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /** Sets one entry of the ad config ("advconf") the server's init sent. */
    private static JsonObject configure(String key, String json) {
        JsonObject init = JsonParser.parseString(new Gson().toJson(AppUtils.configHolder)).getAsJsonObject();
        init.getAsJsonObject("advconf").add(key, JsonParser.parseString(json));
        AppUtils.configHolder = new Gson().fromJson(init, InitResponse.class);
        return init;
    }

    /** Plays the reward ad on screen (the overlay it adds last) to its end, or skips it, and closes it. */
    private static void watchRewardAd(Activity activity, boolean toTheEnd) throws InterruptedException {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        assertTrue("no reward ad", StandIn.loopUntil(() -> content.getChildCount() > before, 10000));
        View ad = content.getChildAt(content.getChildCount() - 1);
        if (toTheEnd) {
            assertTrue(StandIn.loopUntil(() -> findText(ad, "关闭") != null, 10000));
            findText(ad, "关闭").performClick();
        } else {
            findText(ad, "跳过").performClick();
        }
        StandIn.loopUntil(() -> false, 500);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs the seeded member in as the login screen does: the server's token, kept with is_login. */
    private void logIn() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("password", "123456");
        Request request = new Request.Builder().url(server.baseUrl() + "/api/user/login")
                .post(new FormBody.Builder().add("data", CryptoUtil.encrypt(new Gson().toJson(params))).build()).build();
        try (Response response = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonObject data = JsonParser.parseString(CryptoUtil.decrypt(answer.get("data").getAsString())).getAsJsonObject();
            ActivityStack.put(data.get("user_token").getAsString(), "token");
            AppUtils.setLoggedIn(true);
        }
    }

    @Test
    public void j21DetailShowsTheVideoItsLinesEpisodesAndRecommendations() throws Exception {
        CupDetailActivity detail = open("4");
        assertEquals("小城往事", detail.videoFragment.nameText.getText().toString());
        assertEquals(2, detail.videoFragment.seriesTab.getTabCount());
        assertEquals(4, detail.videoFragment.seriesAdapter.mData.size());
        assertTrue(detail.videoFragment.recAdapter.mData.size() > 0);
        // the second line comes without episodes; choosing it loads them from /api/vod/play
        detail.videoFragment.seriesTab.getTabAt(1).select();
        assertTrue(StandIn.loopUntil(() -> {
            VodDetail.PlayGroup line = detail.vod.getVodPlayUrl().get(1);
            return line.getList() != null && line.getList().size() == 4;
        }, 10000));
    }

    @Test
    public void j22AnEpisodePassesThePlayCheckAndGoesToThePlayerAndHistory() throws Exception {
        CupDetailActivity detail = open("5");
        assertTrue("episode 1 never reached the player", played(detail, 0));
        assertEquals("5", detail.playFragment.vodInfo.id);
        assertNotNull(AppDatabase.getInstance().historyDao().findById("5"));
        assertEquals("5", ActivityStack.getValue("", "cup_look_vod_history"));
        tapEpisode(detail, 2);
        assertTrue("episode 3 never reached the player", played(detail, 2));
        assertEquals(2, detail.playRecord.playIndex);
    }

    @Test
    public void j22APatchAdCountsDownBeforeTheEpisodeIsChecked() throws Exception {
        start();
        configure("gdt", "{\"app_id\":\"7001\",\"id\":\"patch-1\",\"jump_time\":\"3\"}");
        GDTAdSdk.initWithoutStart(RuntimeEnvironment.getApplication(), "7001");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
            }

            @Override
            public void onStartFailed(Exception e) {
            }
        });
        CupDetailActivity detail = open("5");
        assertTrue("no patch ad", StandIn.loopUntil(() -> detail.countTimeView.getVisibility() == View.VISIBLE, 5000));
        assertTrue(detail.patchAdLayout.getChildCount() > 0);
        assertNull(detail.playFragment.vodInfo);
        assertTrue("the episode was not checked after the countdown", played(detail, 0));
        assertEquals(View.GONE, detail.patchAdLayout.getVisibility());
    }

    @Test
    public void j23aVipOnlyEpisodeAsksForMembershipAndDoesNotPlay() throws Exception {
        CupDetailActivity detail = open("3");
        Dialog dialog = dialogWith(R.id.tv_positive);
        assertFalse(played(detail, 0));
        dialog.findViewById(R.id.tv_positive).performClick();
        assertEquals("暂未开放会员充值~", ShadowToast.getTextOfLatestToast());
        assertNull(detail.playFragment.vodInfo);
    }

    @Test
    public void j23WithNoViewsLeftAWatchedRewardAdUnlocksTheEpisode() throws Exception {
        CupDetailActivity first = open("5");
        assertTrue(played(first, 0));
        tapEpisode(first, 1);
        assertTrue(played(first, 1));
        tapEpisode(first, 2);
        assertTrue(played(first, 2));
        close();
        // an ad that fails to load gives no reward: the episode stays locked
        configureRewardAds("");
        CupDetailActivity failing = open("7");
        Dialog dialog = dialogWith(R.id.tv_negative);
        assertEquals("看广告解锁视频", ((TextView) dialog.findViewById(R.id.tv_negative)).getText().toString());
        dialog.findViewById(R.id.tv_negative).performClick();
        assertFalse(played(failing, 0));
        close();
        configureRewardAds("unlock-1");
        CupDetailActivity detail = open("7");
        dialog = dialogWith(R.id.tv_negative);
        assertFalse(played(detail, 0));
        // a skipped ad gives no reward: the episode stays locked
        dialog.findViewById(R.id.tv_negative).performClick();
        watchRewardAd(detail, false);
        assertFalse(played(detail, 0));
        // watched to its end, the server unlocks it and it plays
        tapEpisode(detail, 0);
        dialog = dialogWith(R.id.tv_negative);
        dialog.findViewById(R.id.tv_negative).performClick();
        watchRewardAd(detail, true);
        assertTrue("the unlocked episode never played", played(detail, 0));
    }

    @Test
    public void j24DownloadIsCheckedQueuedAndThenAskedForAnAd() throws Exception {
        CupDetailActivity detail = open("5");
        assertTrue(played(detail, 0));
        detail.downloadView.performClick();
        assertTrue("the download list never opened", StandIn.loopUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 10000));
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(CupVodDownloadHistoryActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("isNewAdded", false));
        assertNotNull(AppDatabase.getInstance().getVodRecordDao().findByKeys("5", "都市侦探", detail.playRecord.playFlag, detail.playRecord.playNote));
        // the guest's one download is used: the next episode asks for a reward ad first
        close();
        // an ad that fails to load grants nothing
        configureRewardAds("");
        CupDetailActivity failing = open("5");
        tapEpisode(failing, 1);
        assertTrue(played(failing, 1));
        failing.downloadView.performClick();
        dialogWith(R.id.tv_positive).findViewById(R.id.tv_positive).performClick();
        assertFalse(StandIn.loopUntil(() -> "已解锁成功！请再次选择下载~".equals(ShadowToast.getTextOfLatestToast()), 3000));
        close();
        configureRewardAds("down-1");
        CupDetailActivity again = open("5");
        tapEpisode(again, 1);
        assertTrue(played(again, 1));
        again.downloadView.performClick();
        Dialog dialog = dialogWith(R.id.tv_positive);
        dialog.findViewById(R.id.tv_positive).performClick();
        watchRewardAd(again, true);
        assertTrue(StandIn.loopUntil(() -> "已解锁成功！请再次选择下载~".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void j25CommentsAreListedAndOnlyALoggedInUserPostsOne() throws Exception {
        CupDetailActivity detail = open("1");
        detail.tabLayout.setCurrentTab(1);
        CupDetailCommentFragment comments = (CupDetailCommentFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CupDetailCommentFragment).findFirst().get();
        assertTrue(StandIn.loopUntil(() -> comments.commentAdapter != null && comments.commentAdapter.mData.size() == 1, 10000));
        comments.commentInput.setText("第二条评论");
        comments.sendButton.performClick();
        assertEquals(CupPhoneLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        logIn();
        comments.sendButton.performClick();
        assertTrue("the new comment never showed", StandIn.loopUntil(() -> comments.commentAdapter.mData.size() == 2, 10000));
    }
}
