package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Coins for watch / download counts and coins for VIP, opened from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class CoinExchangeTest extends AccountScreens {

    private CupGoldWalletActivity openWallet() throws Exception {
        logIn();
        CupGoldWalletActivity wallet = open(CupGoldWalletActivity.class, new Intent());
        // The balance loads asynchronously, so the test waits for the text instead of reading it
        // once.
        runUntil(() -> "1000".contentEquals(wallet.goldCountView.getText()));
        return wallet;
    }

    private CupGoldExchangeActivity openExchange() throws Exception {
        CupGoldWalletActivity wallet = openWallet();
        wallet.coinExchangeLayout.performClick();
        CupGoldExchangeActivity exchange = opened(wallet, CupGoldExchangeActivity.class);
        runUntil(() -> "1000".contentEquals(exchange.goldCountView.getText()));
        return exchange;
    }

    private CupMemberExchangeActivity openMember() throws Exception {
        CupGoldWalletActivity wallet = openWallet();
        wallet.vipExchangeLayout.performClick();
        CupMemberExchangeActivity member = opened(wallet, CupMemberExchangeActivity.class);
        // selectedItem stays null until the plans have loaded, so the test waits before it clicks
        // a plan.
        runUntil(() -> member.selectedItem != null);
        return member;
    }

    @Test
    public void coinsBuyWatchCounts() throws Exception {
        CupGoldExchangeActivity exchange = openExchange();
        // Points before the exchange, kept to compare with the value after it.
        int points = user().get("user_points").getAsInt();
        assertEquals("10金币兑换1次", exchange.exchangeWatchDescText.getText().toString());
        assertEquals("20金币兑换1次", exchange.exchangeDownloadDescText.getText().toString());
        exchange.exchangeNumInput.setText("1");
        // Count 1 plus one click gives 2 watch exchanges at 10 coins each: 1000 - 20 = 980, and
        // user_points rises by 2.
        exchange.plusButton.performClick();
        exchange.confirmButton.performClick();
        runUntil(() -> "980".contentEquals(exchange.goldCountView.getText()));
        assertEquals("兑换成功~!", ShadowToast.getTextOfLatestToast());
        JsonObject user = user();
        assertEquals(980, user.get("user_coin").getAsInt());
        assertEquals(points + 2, user.get("user_points").getAsInt());
    }

    @Test
    public void anExchangeNeedsACountTheCoinsCover() throws Exception {
        CupGoldExchangeActivity exchange = openExchange();
        // An empty count is refused with a toast and no request.
        exchange.exchangeNumInput.setText("");
        exchange.confirmButton.performClick();
        assertEquals("请添加兑换次数~!", ShadowToast.getTextOfLatestToast());
        exchange.downloadLayout.performClick();
        // With download selected at 20 coins each, all-in fills 1000 / 20 = 50.
        exchange.allInButton.performClick();
        assertEquals("50", exchange.exchangeNumInput.getText().toString());
        // One more gives 51, which costs 1020, more than 1000, so the exchange is refused and the
        // server balance stays at 1000.
        exchange.plusButton.performClick();
        exchange.confirmButton.performClick();
        assertEquals("您当前的金币不足~!", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, user().get("user_coin").getAsInt());
    }

    @Test
    public void coinsBuyAVipPlan() throws Exception {
        CupMemberExchangeActivity member = openMember();
        assertEquals("300", member.package2CoinText.getText().toString());
        assertEquals("月卡", member.package2MonthText.getText().toString());
        // Plan 2 costs 300 coins, which leaves 1000 - 300 = 700 after the purchase.
        member.layoutPackage2.performClick();
        member.becomeVipButton.performClick();
        runUntil(() -> "700".contentEquals(member.goldCountText.getText()));
        JsonObject user = user();
        assertEquals("1", user.get("user_vip").getAsString());
        assertEquals(700, user.get("user_coin").getAsInt());
    }

    @Test
    public void aVipPlanAboveTheBalanceIsRefused() throws Exception {
        CupMemberExchangeActivity member = openMember();
        // Plan 4 costs more than the 1000 coins held, so the purchase is refused and the server
        // keeps both the VIP flag and the coins unchanged.
        member.layoutPackage4.performClick();
        member.becomeVipButton.performClick();
        assertEquals("您当前的金币不足~!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", user().get("user_vip").getAsString());
        assertEquals(1000, user().get("user_coin").getAsInt());
    }
}
