/*
 * Checks the promotion screens against a logged-in demo user: the share-money page, coin records,
 * the promotion centre and its level bar, promotion methods and the task centre. Several screens
 * end in the home screen's share tab, which assertOpensShareTab reads from the next started
 * intent. The coin records are created through the account API before the screen loads, and a pull
 * must reload them.
 */
package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vellevo.app.cn.R;
import com.vellevo.app.cn.StandIn;

import app.model.UserInfoWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Promote to earn, coin records, promotion centre, promotion methods, task centre. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest extends AccountScreens {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What the first laid-out row of the coin records names as the booking's origin; null while there is none. */
    private static String firstOrigin(CupGoldHistoryActivity history) {
        // Row 0 is null until the list has been laid out, and the origin view is missing in the
        // empty view shown while loading. Both cases give null, so a wait can poll this safely.
        RecyclerView.ViewHolder row = history.historyList.findViewHolderForAdapterPosition(0);
        TextView origin = row == null ? null : row.itemView.findViewById(R.id.tv_gold_origin_name);
        return origin == null ? null : origin.getText().toString();
    }

    /** The share tab of the home screen, as AppUtils.openShareTab asks for it. */
    private static void assertOpensShareTab(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CupHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tab_id_share", next.getStringExtra("tab_to_select"));
    }

    @Test
    public void shareMoneyShowsTheInviteTextAndLeadsToSharingAndRecords() throws Exception {
        logIn();
        CupGoldWalletActivity wallet = open(CupGoldWalletActivity.class, new Intent());
        wallet.shareMoneyLayout.performClick();
        CupShareMoneyActivity share = opened(wallet, CupShareMoneyActivity.class);
        // The invite text arrives from the server, so the test waits for it.
        runUntil(() -> share.promotionView.getText().toString().contains("我的邀请码：DEMO01"));
        share.makeMoneyView.performClick();
        assertOpensShareTab(share);
        share.checkBenefitsView.performClick();
        opened(share, CupGoldHistoryActivity.class);
    }

    @Test
    public void coinRecordsListWhatTheServerBookedAndReloadOnPull() throws Exception {
        logIn();
        // Exchanging one viewing for coins creates a booking on the server before the screen
        // opens.
        api("/api/user/exchangePoints", "type", "points", "num", "1");
        CupGoldHistoryActivity history = open(CupGoldHistoryActivity.class, new Intent());
        // the list laid out with its one row (not the empty view it shows while loading)
        runUntil(() -> history.historyAdapter.mData.size() == 1 && firstOrigin(history) != null);
        assertEquals("兑换观看次数×1", firstOrigin(history));
        // That exchange cost 10 coins and is listed as −10.
        assertEquals("-10", text(history.historyList.findViewHolderForAdapterPosition(0).itemView, R.id.tv_gold_num));

        // A second exchange goes through the API after the list has loaded, so only a pull can
        // show it.
        api("/api/user/exchangePoints", "type", "down_points", "num", "1");
        StandIn.pull(history.refreshLayout);
        // the reloaded list, laid out: its first row is the newest booking
        runUntil(() -> history.historyAdapter.mData.size() == 2 && "兑换下载次数×1".equals(firstOrigin(history)));
    }

    @Test
    public void promotionCentreShowsTheUserLevelAndLevels() throws Exception {
        logIn();
        CupPromotionCenterActivity centre = open(CupPromotionCenterActivity.class, new Intent());
        runUntil(() -> "DEMO01".contentEquals(centre.inviteCodeText.getText()));
        assertEquals("演示用户", centre.userNameText.getText().toString());
        assertEquals("青铜", centre.level1Text.getText().toString());
        assertEquals("白银", centre.level2Text.getText().toString());
        // The level-2 label shows that level's invite count.
        assertEquals("推广10人", centre.v2PromotionNumText.getText().toString());
        centre.promotionButton.performClick();
        assertOpensShareTab(centre);
    }

    /** Levels whose thresholds are equal or missing, or that the table lacks, still fill the centre. */
    @Test
    public void promotionCentreFillsWithoutUsableThresholds() throws Exception {
        logIn();
        CupPromotionCenterActivity centre = open(CupPromotionCenterActivity.class, new Intent());
        runUntil(() -> "DEMO01".contentEquals(centre.inviteCodeText.getText()));
        // Level 1's threshold is 0 and level 2 has no threshold. The bar fills to 100 instead of
        // failing on a zero range, and level 2 keeps its name.
        centre.viewModel.userInfoData.setValue(new Gson().fromJson("{\"user\":{\"group_id\":\"1\",\"user_invite_num\":\"3\","
                + "\"user_invite_code\":\"ZERO01\"},\"group\":{\"1\":{\"group_number\":\"0\"},\"2\":{\"group_name\":\"白银\"}}}", UserInfoWrapper.class));
        assertEquals("ZERO01", centre.inviteCodeText.getText().toString());
        assertEquals(100, centre.levelProgress.getProgress());
        assertEquals("白银", centre.level2Text.getText().toString());
        // The user's group 3 is missing from the table, so the next-level label is empty.
        centre.viewModel.userInfoData.setValue(new Gson().fromJson("{\"user\":{\"group_id\":\"3\",\"user_invite_num\":\"3\","
                + "\"user_invite_code\":\"GAP001\"},\"group\":{\"1\":{\"group_number\":\"1\"}}}", UserInfoWrapper.class));
        assertEquals("GAP001", centre.inviteCodeText.getText().toString());
        assertEquals("", centre.level2Text.getText().toString());
    }

    @Test
    public void promotionMethodsLeadToTheShareTab() throws Exception {
        CupPromotionMethodsActivity methods = open(CupPromotionMethodsActivity.class, new Intent());
        assertEquals("推广方法", methods.titleText.getText().toString());
        methods.submitText.performClick();
        assertOpensShareTab(methods);
    }

    @Test
    public void taskCentreListsTodaysTasksWithProgress() throws Exception {
        logIn();
        CupTaskCenterActivity tasks = open(CupTaskCenterActivity.class, new Intent());
        // Waits for all 5 tasks and for at least one laid-out row, since getChildAt reads views,
        // not data.
        runUntil(() -> tasks.taskAdapter.mData.size() == 5 && tasks.taskRecycler.getChildCount() > 0);
        View first = tasks.taskRecycler.getChildAt(0);
        assertEquals("观看视频", text(first, R.id.tv_task_title));
        // No videos have been watched yet, so the progress is 0 of 3.
        assertEquals("(0/3)", text(first, R.id.tv_task_progress));
        assertEquals("去完成", text(first, R.id.tv_task_btn));
    }
}
