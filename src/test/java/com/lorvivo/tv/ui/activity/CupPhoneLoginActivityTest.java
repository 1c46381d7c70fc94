/*
 * Tests the login screen three ways: reached from the app's start through the mine tab, and opened
 * directly with type "0" to register or "1" to log in. The server is the one AccountScreens holds.
 * Each test checks both the screen (finishing, toasts, the code button) and the stored state:
 * AppUtils.isLoggedIn, values kept in ActivityStack and, after registering, whether canLogIn now
 * succeeds for the new account.
 */
package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvivo.tv.ui.fragment.CupMineFragment;
import com.vellevo.app.cn.R;
import com.vellevo.app.cn.StandIn;

import app.tool.AppUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import util.ActivityStack;

/** Log in (from the app's start, through the mine tab) and register: the login screen against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CupPhoneLoginActivityTest extends AccountScreens {

    @Test
    public void demoUserLogsInFromTheMineTabWhichThenShowsTheProfile() throws Exception {
        Activity splash = StandIn.launch();
        // The first start of the app gets up to 60 s to start its next activity.
        assertTrue(StandIn.loopUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 60000));
        CupHomeActivity home = (CupHomeActivity) StandIn.next(splash);
        home.bottomNavigationView.findViewById(R.id.menu_mine).performClick();
        CupMineFragment mine = home.mineFragment;
        runUntil(() -> mine.visitorLoginText != null && mine.visitorLoginText.isShown());
        // Cleared so opened finds the login screen this tap starts and not an earlier activity.
        shadowOf(home.getApplication()).clearNextStartedActivities();
        mine.visitorLoginText.performClick();

        CupPhoneLoginActivity login = opened(home, CupPhoneLoginActivity.class);
        assertEquals(View.VISIBLE, login.loginLayout.getVisibility());
        login.loginPhoneInput.setText(DEMO_PHONE);
        login.loginPasswordInput.setText(DEMO_PASSWORD);
        // The agreement box must be ticked before the button is pressed; without it only a toast
        // appears, as the third test shows.
        login.loginAgreeCheck.performClick();
        login.loginButton.performClick();
        runUntil(login::isFinishing);

        assertTrue(AppUtils.isLoggedIn());
        assertEquals("DEMO01", ActivityStack.get("", "invitation_code"));
        // The profile name arrives after the login finishes, so it is waited for; the visitor
        // layout is hidden by then.
        runUntil(() -> "演示用户".equals(mine.userNameText.getText().toString()));
        assertEquals(View.GONE, mine.visitorInfoLayout.getVisibility());
    }

    @Test
    public void newUserRegistersWithTheEmailCodeAndIsLoggedIn() throws Exception {
        CupPhoneLoginActivity screen = open(CupPhoneLoginActivity.class, new Intent().putExtra("type", "0"));
        assertEquals(View.VISIBLE, screen.registerLayout.getVisibility());
        // Tab 1 is the email form, whose address receives the code.
        screen.tabLayout.getTabAt(1).select();
        screen.registerEmailInput.setText("new@example.com");
        screen.getCodeButton.performClick();
        runUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Idling the main looper runs the countdown's first step: the button shows 60s and takes
        // no clicks.
        ShadowLooper.idleMainLooper();
        assertEquals("60s", screen.getCodeButton.getText().toString());
        assertFalse(screen.getCodeButton.isClickable());

        // codeFor returns the code the server issued for this address.
        screen.registerCodeInput.setText(server.codeFor("new@example.com"));
        screen.registerPasswordInput.setText("secret7");
        screen.inviteCodeInput.setText("DEMO01");
        screen.registerAgreeCheck.performClick();
        screen.registerButton.performClick();
        runUntil(screen::isFinishing);

        assertTrue(AppUtils.isLoggedIn());
        assertEquals("new@example.com", user().get("user_name").getAsString());
        assertTrue(canLogIn("new@example.com", "secret7"));
    }

    @Test
    public void loginChecksAccountPasswordAndAgreementAndTheServerRefusesAWrongPassword() throws Exception {
        CupPhoneLoginActivity screen = open(CupPhoneLoginActivity.class, new Intent().putExtra("type", "1"));
        // The checks fail in order, each with its own toast and no request: the account format,
        // then a password of 6-16 characters (12345 has 5), then the agreement. Only then does the
        // server refuse the wrong password.
        screen.loginPhoneInput.setText("12800000000");
        screen.loginPasswordInput.setText(DEMO_PASSWORD);
        screen.loginButton.performClick();
        assertEquals("请输入正确的手机号/邮箱~!", ShadowToast.getTextOfLatestToast());

        screen.loginPhoneInput.setText(DEMO_PHONE);
        screen.loginPasswordInput.setText("12345");
        screen.loginButton.performClick();
        assertEquals("密码必须是6-16位~!", ShadowToast.getTextOfLatestToast());

        screen.loginPasswordInput.setText("654321");
        screen.loginButton.performClick();
        assertEquals("请查看并勾选隐私协议和用户协议！", ShadowToast.getTextOfLatestToast());

        screen.loginAgreeCheck.performClick();
        screen.loginButton.performClick();
        runUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(AppUtils.isLoggedIn());
        // An empty string means no token was stored.
        assertEquals("", ActivityStack.get("", "token"));
    }

    @Test
    public void aWrongCodeRefusesRegistration() throws Exception {
        CupPhoneLoginActivity screen = open(CupPhoneLoginActivity.class, new Intent().putExtra("type", "0"));
        screen.registerPhoneInput.setText("13900000001");
        screen.getCodeButton.performClick();
        runUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.codeFor("13900000001");
        // The typed code always differs from the one sent: 000000, or 111111 when the sent code is
        // 000000.
        screen.registerCodeInput.setText(code.equals("000000") ? "111111" : "000000");
        screen.registerPasswordInput.setText("secret7");
        screen.registerAgreeCheck.performClick();
        screen.registerButton.performClick();
        runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(AppUtils.isLoggedIn());
        assertFalse(canLogIn("13900000001", "secret7"));
    }
}
