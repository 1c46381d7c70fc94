/*
 * Drives CupDetailActivity end to end under Robolectric against the ApiServer that StandIn.start
 * returns. start() passes the splash once per test, tap builds the detail screen from an "id"
 * extra, and open waits until the video fragment holds its series groups. The helpers until,
 * played and playing pump the looper and click away any patch-ad countdown, so every wait on the
 * player also skips the ad. server and opened are shared within a test and torn down in
 * stopServer. close must run before a second detail screen is opened in the same test. logIn posts
 * straight to the login API and stores the token the way the app does.
 */
package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import app.model.VodDetail;
import app.tool.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvivo.tv.ui.fragment.CupDetailCommentFragment;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.vellevo.app.cn.R;
import com.vellevo.app.cn.StandIn;

import database.AppDatabase;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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

import s2.RecordStore;

import util.ActivityStack;
import util.CryptoUtil;

/**
 * The detail page as a video tap opens it (extra "id") after the start from the launcher,
 * against the server stand-in and the ad settings it sends. The guest of the seed may look at 3
 * episodes and download 1; video 3 and episodes 3-4 of video 4 are for VIP members only.
 */
@RunWith(RobolectricTestRunner.class)
public class CupDetailActivityTest {
    /**
     * Null until the first tap of a test; tap uses that null to run start() only once.
     */
    private ApiServer server;
    /**
     * The controller of the detail screen now shown; close() and stopServer both go through it, so
     * a destroyed screen is never driven again.
     */
    private ActivityController<CupDetailActivity> opened;

    /** Leaves the detail screen as Back does, so it no longer takes the episode events. */
    private void close() {
        if (opened != null) {
            // Pause, stop and destroy follow the order an activity sees on Back; nulling
            // afterwards makes a second close do nothing.
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    @After
    public void stopServer() {
        // The screen is closed before the server stops, so it is gone while the server it talks to
        // still runs.
        close();
        if (server != null) {
            server.stop();
        }
    }

    /** The splash finds the line and loads init, as at every start; then the video is tapped. */
    private void start() throws Exception {
        server = StandIn.start();
        Activity splash = StandIn.launch();
        // Asserted here because every later step needs init to have loaded.
        assertTrue("the splash never went home", StandIn.leaveSplash(splash));
        StandIn.next(splash);
    }

    private CupDetailActivity tap(String vodId) throws Exception {
        if (server == null) {
            start();
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", vodId);
        // An explicit intent carries the "id" extra into getIntent(); setup() then runs create,
        // start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CupDetailActivity.class).putExtras(bundle);
        opened = Robolectric.buildActivity(CupDetailActivity.class, intent).setup();
        return opened.get();
    }

    private CupDetailActivity open(String vodId) throws Exception {
        CupDetailActivity detail = tap(vodId);
        // Non-null series groups show the detail response reached the fragment; 20 s leaves room
        // for the first requests after start.
        assertTrue("the detail never loaded", StandIn.loopUntil(() -> detail.videoFragment != null && detail.videoFragment.seriesGroups != null, 20000));
        return detail;
    }

    /** Runs the looper until done holds (10 s at most), skipping the patch ad before an episode as a user does: a tap on its countdown. */
    private static boolean until(CupDetailActivity detail, BooleanSupplier done) throws InterruptedException {
        // Each turn clicks the countdown first if it is shown, so a patch ad never blocks the
        // condition; with no ad the click is skipped.
        return StandIn.loopUntil(() -> {
            if (detail.countTimeView.isShown()) {
                detail.countTimeView.performClick();
            }
            return done.getAsBoolean();
        }, 10000);
    }

    /** Whether the episode passed the look check and was handed to the player. */
    private static boolean played(CupDetailActivity detail, int index) throws InterruptedException {
        // playIndex is zero-based: played(detail, 0) waits for episode 1.
        return until(detail, () -> detail.playFragment.vodInfo != null && detail.playFragment.vodInfo.playIndex == index);
    }

    /** Whether the player plays by itself: playing, its position past half a second. */
    private static boolean playing(CupDetailActivity detail) throws InterruptedException {
        // isPlaying alone would also pass for a player that started but never moved; a position
        // over 500 ms shows time went on.
        return until(detail, () -> detail.playFragment.videoView.isPlaying() && detail.playFragment.videoView.getCurrentPosition() > 500);
    }

    private static Dialog dialogWith(CupDetailActivity detail, int layoutViewId) throws InterruptedException {
        // The dialog must be showing, wrap this detail screen as its base context and hold the
        // given view, so a dialog from the splash or an earlier screen is not taken. The result of
        // until is ignored; assertNotNull below fails only when no dialog showed at all.
        until(detail, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == detail && ShadowDialog.getLatestDialog().findViewById(layoutViewId) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private static void tapEpisode(CupDetailActivity detail, int position) {
        RecyclerView list = detail.videoFragment.seriesGroupList;
        // The list is measured and laid out by hand at 4000 by 200 pixels so that view holders get
        // bound; findViewHolderForAdapterPosition finds only holders bound by a layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Logs the seeded member in as the login screen does: the server's token, kept with is_login. */
    private void logIn() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("password", "123456");
        // The form has one field, data: the JSON params encrypted with CryptoUtil. The answer's
        // data field is decrypted the same way before user_token is read.
        Request request = new Request.Builder().url(server.baseUrl() + "/api/user/login")
                .post(new FormBody.Builder().add("data", CryptoUtil.encrypt(new Gson().toJson(params))).build()).build();
        try (Response response = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonObject data = JsonParser.parseString(CryptoUtil.decrypt(answer.get("data").getAsString())).getAsJsonObject();
            // With the token under "token" and the logged-in flag set, later clicks on the screens
            // behave as for a member.
            ActivityStack.put(data.get("user_token").getAsString(), "token");
            AppUtils.setLoggedIn(true);
        }
    }

    @Test
    public void detailShowsTheVideoItsLinesEpisodesAndRecommendations() throws Exception {
        CupDetailActivity detail = open("4");
        // Video 4 has two play lines, four episodes on the first; the copied share link is the
        // server's base URL plus /share.
        assertEquals("小城往事", detail.videoFragment.nameText.getText().toString());
        assertEquals(2, detail.videoFragment.seriesTab.getTabCount());
        assertEquals(4, detail.videoFragment.seriesAdapter.mData.size());
        assertTrue(detail.videoFragment.recAdapter.mData.size() > 0);
        detail.videoFragment.shareLayout.performClick();
        detail.videoFragment.popupWindow.getContentView().findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.baseUrl() + "/share", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the second line comes without episodes; choosing it loads them from /api/vod/play
        detail.videoFragment.seriesTab.getTabAt(1).select();
        assertTrue(StandIn.loopUntil(() -> {
            VodDetail.PlayGroup line = detail.vod.getVodPlayUrl().get(1);
            return line.getList() != null && line.getList().size() == 4;
        }, 10000));
    }

    @Test
    public void aVideoThatIsGoneShowsAnErrorWhoseButtonClosesTheScreen() throws Exception {
        // Id 999 is unknown to the server, so the detail screen shows an error dialog whose
        // positive button finishes it.
        CupDetailActivity detail = tap("999");
        dialogWith(detail, R.id.tv_positive).findViewById(R.id.tv_positive).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void likeIsCountedAndFavouriteNeedsALogin() throws Exception {
        CupDetailActivity detail = open("2");
        CupDetailVideoFragment video = detail.videoFragment;
        // The count is read from the screen before the click, so the test holds for any seeded
        // number: with 7 likes the text must become 8 and then 7 again.
        int likes = Integer.parseInt(video.upText.getText().toString());
        video.upLayout.performClick();
        assertTrue(StandIn.loopUntil(() -> ("" + (likes + 1)).equals(video.upText.getText().toString()), 10000));
        assertEquals("1", video.videoDetail.getIsUp());
        // taken back, the count returns to what it was
        video.upLayout.performClick();
        assertTrue(StandIn.loopUntil(() -> ("" + likes).equals(video.upText.getText().toString()), 10000));
        // As a guest, favourite starts the login screen instead of asking the server; after logIn
        // the same click makes isFav "1".
        video.collectLayout.performClick();
        assertEquals(CupPhoneLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        logIn();
        video.collectLayout.performClick();
        assertTrue(StandIn.loopUntil(() -> "1".equals(video.videoDetail.getIsFav()), 10000));
    }

    @Test
    public void anEpisodePassesThePlayCheckPlaysByItselfAndTheNextFollows() throws Exception {
        // Opening the detail starts episode 1 by itself; reaching the player also writes a history
        // row for video 5 and its id under cup_look_vod_history.
        CupDetailActivity detail = open("5");
        assertTrue("episode 1 never reached the player", played(detail, 0));
        assertEquals("5", detail.playFragment.vodInfo.id);
        assertNotNull(AppDatabase.getInstance().historyDao().findById("5"));
        assertEquals("5", ActivityStack.getValue("", "cup_look_vod_history"));
        assertTrue("episode 1 did not play by itself", playing(detail));
        assertTrue("episode 2 did not follow episode 1's end", played(detail, 1));
        // When episode 1 ends by itself, the record kept in RecordStore moves to index 1.
        assertEquals("the history does not name the episode that followed", 1, RecordStore.get("5").playIndex);
        // Position 2 is episode 3, the guest's third look; the play record follows the tapped
        // episode.
        tapEpisode(detail, 2);
        assertTrue("episode 3 never reached the player", played(detail, 2));
        assertEquals(2, detail.playRecord.playIndex);
        assertTrue("episode 3 did not play by itself", playing(detail));
    }

    @Test
    public void aPatchAdShowsItsCountdownWhoseTapSkipsToTheEpisode() throws Exception {
        CupDetailActivity detail = open("5");
        // Plain loopUntil rather than until, which would click the countdown away; vodInfo stays
        // null while the ad shows, so the look check waits for it.
        assertTrue("no patch ad countdown on screen", StandIn.loopUntil(() -> detail.countTimeView.isShown(), 5000));
        assertTrue(detail.patchAdLayout.getChildCount() > 0);
        assertNull(detail.playFragment.vodInfo);
        detail.countTimeView.performClick();
        // One tap on the countdown hides both the ad layout and the countdown before the episode
        // is checked.
        assertEquals(View.GONE, detail.patchAdLayout.getVisibility());
        assertFalse(detail.countTimeView.isShown());
        assertTrue("the episode was not checked after the skip", played(detail, 0));
        assertTrue("the episode did not play by itself", playing(detail));
    }

    @Test
    public void j23aVipOnlyEpisodeAsksForMembershipAndDoesNotPlay() throws Exception {
        // Video 3 is for members only, so its first episode opens a dialog instead of reaching the
        // player; the positive button only shows a toast, and nothing plays.
        CupDetailActivity detail = open("3");
        Dialog dialog = dialogWith(detail, R.id.tv_positive);
        assertNull(detail.playFragment.vodInfo);
        dialog.findViewById(R.id.tv_positive).performClick();
        assertEquals("暂未开放会员充值~", ShadowToast.getTextOfLatestToast());
        assertNull(detail.playFragment.vodInfo);
    }

    @Test
    public void withNoViewsLeftAWatchedRewardAdUnlocksTheEpisode() throws Exception {
        // Three looks on video 5 use up the guest's three views; the screen is then closed so it
        // no longer takes episode events once video 7 opens.
        CupDetailActivity first = open("5");
        assertTrue(played(first, 0));
        tapEpisode(first, 1);
        assertTrue(played(first, 1));
        tapEpisode(first, 2);
        assertTrue(played(first, 2));
        close();
        CupDetailActivity detail = open("7");
        // With no views left, the dialog's negative button offers a reward ad.
        Dialog dialog = dialogWith(detail, R.id.tv_negative);
        assertEquals("看广告解锁视频", ((TextView) dialog.findViewById(R.id.tv_negative)).getText().toString());
        assertNull(detail.playFragment.vodInfo);
        // a skipped ad gives no reward: the episode stays locked
        dialog.findViewById(R.id.tv_negative).performClick();
        StandIn.watchRewardAd(detail, false);
        // played returns false only after its 10 s timeout, so this line waits the full time.
        assertFalse(played(detail, 0));
        // watched to its end, the server unlocks it and it plays
        tapEpisode(detail, 0);
        dialog = dialogWith(detail, R.id.tv_negative);
        dialog.findViewById(R.id.tv_negative).performClick();
        StandIn.watchRewardAd(detail, true);
        assertTrue("the unlocked episode never played", played(detail, 0));
    }

    @Test
    public void downloadIsCheckedQueuedAndThenAskedForAnAd() throws Exception {
        CupDetailActivity detail = open("5");
        assertTrue(played(detail, 0));
        // The first download, within the guest's one, opens the download history with isNewAdded
        // set and leaves a record keyed by id, name, play line and episode of the play record.
        detail.downloadView.performClick();
        assertTrue("the download list never opened", StandIn.loopUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 10000));
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(CupVodDownloadHistoryActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("isNewAdded", false));
        assertNotNull(AppDatabase.getInstance().getVodRecordDao().findByKeys("5", "都市侦探", detail.playRecord.playFlag, detail.playRecord.playNote));
        // the guest's one download is used: the next episode asks for a reward ad first
        tapEpisode(detail, 1);
        assertTrue(played(detail, 1));
        detail.downloadView.performClick();
        // The positive button leads to the reward ad; once watched to its end, a toast asks for
        // the download to be chosen again.
        Dialog dialog = dialogWith(detail, R.id.tv_positive);
        dialog.findViewById(R.id.tv_positive).performClick();
        StandIn.watchRewardAd(detail, true);
        assertTrue(StandIn.loopUntil(() -> "已解锁成功！请再次选择下载~".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void commentsAreListedAndOnlyALoggedInUserPostsOne() throws Exception {
        CupDetailActivity detail = open("1");
        // The comment link turns the pager to page 1, where the comment fragment lists the one
        // seeded comment.
        detail.videoFragment.commentLayout.performClick();
        assertEquals(1, detail.pager.getCurrentItem());
        CupDetailCommentFragment comments = (CupDetailCommentFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CupDetailCommentFragment).findFirst().get();
        assertTrue(StandIn.loopUntil(() -> comments.commentAdapter != null && comments.commentAdapter.mData.size() == 1, 10000));
        comments.commentInput.setText("第二条评论");
        // A guest's send opens the login screen; after logIn the same text is sent and the list
        // grows to two.
        comments.sendButton.performClick();
        assertEquals(CupPhoneLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        logIn();
        comments.sendButton.performClick();
        assertTrue("the new comment never showed", StandIn.loopUntil(() -> comments.commentAdapter.mData.size() == 2, 10000));
    }
}
