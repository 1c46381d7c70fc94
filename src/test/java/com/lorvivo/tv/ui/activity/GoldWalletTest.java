/*
 * Tests the gold-coin wallet and the withdrawal screen against a logged-in demo user who holds
 * 1000 coins. The helpers open the wallet and wait for the server's balance, then open the
 * withdrawal screen and fill and submit its form. coins() reads the balance back from the server,
 * so each result is checked apart from what the screens display.
 */
package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The gold-coin wallet and withdrawing coins as cash, against the server's balance. */
@RunWith(RobolectricTestRunner.class)
public class GoldWalletTest extends AccountScreens {

    private CupGoldWalletActivity openWallet() throws Exception {
        // Logs in first, because the balance the wallet loads belongs to the logged-in user.
        logIn();
        CupGoldWalletActivity wallet = open(CupGoldWalletActivity.class, new Intent());
        runUntil(() -> "1000".contentEquals(wallet.goldCountView.getText()));
        return wallet;
    }

    private CupWithdrawMoneyActivity openWithdraw(CupGoldWalletActivity wallet) throws Exception {
        wallet.withdrawButton.performClick();
        CupWithdrawMoneyActivity withdraw = opened(wallet, CupWithdrawMoneyActivity.class);
        // 1000 coins at 100:1 gives ¥10.00 to withdraw, and the screen shows this only after its
        // own load.
        runUntil(() -> "可提现金额¥10.00".contentEquals(withdraw.withdrawDescText.getText()));
        return withdraw;
    }

    private static void submit(CupWithdrawMoneyActivity withdraw, String amount, String name, String account) {
        withdraw.amountEdit.setText(amount);
        withdraw.realNameEdit.setText(name);
        withdraw.accountEdit.setText(account);
        withdraw.confirmText.performClick();
    }

    private int coins() throws Exception {
        // Reads user_coin from the server's user record, not from any view.
        return user().get("user_coin").getAsInt();
    }

    @Test
    public void walletShowsTheBalanceAndItsCashValue() throws Exception {
        CupGoldWalletActivity wallet = openWallet();
        assertEquals("10.00", wallet.walletMoneyCountView.getText().toString());
        assertEquals("注：金币兑换人民币比例为100:1（100金币兑换1.0元，1000金币兑换10.0元，以此类推…）", wallet.exchangeTipsView.getText().toString());
        wallet.coinRecordLayout.performClick();
        opened(wallet, CupGoldHistoryActivity.class);
    }

    @Test
    public void aWithdrawalSpendsCoinsAndTheWalletReloads() throws Exception {
        CupGoldWalletActivity wallet = openWallet();
        CupWithdrawMoneyActivity withdraw = openWithdraw(wallet);
        submit(withdraw, "3", "张三", "13800000000");
        // Withdrawing 3 yuan costs 300 coins, so 1000 − 300 = 700 coins leaves ¥7.00.
        runUntil(() -> "可提现金额¥7.00".contentEquals(withdraw.withdrawDescText.getText()));
        assertEquals(700, coins());
        // The Alipay account entered is saved on the user.
        assertEquals("13800000000", user().get("user_alipay").getAsString());
        // The wallet still open underneath reloads its count to the new balance.
        runUntil(() -> "700".contentEquals(wallet.goldCountView.getText()));
    }

    @Test
    public void aWithdrawalNeedsEnoughCoinsARealNameAndAnAlipayAccount() throws Exception {
        CupWithdrawMoneyActivity withdraw = openWithdraw(openWallet());
        submit(withdraw, "11", "张三", "13800000000");
        // 11 yuan is more than the ¥10.00 available.
        assertEquals("当前可提现的金额不足~!", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "2", "Zhang San", "13800000000");
        // A name in Latin letters is refused where "张三" passes.
        assertEquals("请填写支付宝真实的姓名~!", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "2", "张三", "zhangsan");
        assertEquals("请填写正确的支付宝账号~!", ShadowToast.getTextOfLatestToast());
        // None of the three refused forms reached the server, so the balance is still 1000.
        assertEquals(1000, coins());

        // An email address is accepted as the account, and 2 yuan takes 200 coins, leaving 800.
        submit(withdraw, "2", "张三", "zhangsan@example.com");
        runUntil(() -> "可提现金额¥8.00".contentEquals(withdraw.withdrawDescText.getText()));
        assertEquals(800, coins());
    }
}
