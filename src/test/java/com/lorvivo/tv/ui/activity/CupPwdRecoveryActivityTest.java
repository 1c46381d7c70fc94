/*
 * Runs the forgotten-password flow in Robolectric against the account server. It goes from the
 * phone login screen to recovery, requests and submits an SMS code, and sets a new password on the
 * change screen without the old one. It then checks that the app returns to the home screen's mine
 * tab and that only the new password logs in.
 */
package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.vellevo.app.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recover a forgotten password, which ends in changing the password with the reset token. */
@RunWith(RobolectricTestRunner.class)
public class CupPwdRecoveryActivityTest extends AccountScreens {

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        CupPhoneLoginActivity login = open(CupPhoneLoginActivity.class, new Intent().putExtra("type", "1"));
        login.findViewById(R.id.tv_lose_pwd).performClick();
        CupPwdRecoveryActivity recovery = opened(login, CupPwdRecoveryActivity.class);
        recovery.phoneEdit.setText(DEMO_PHONE);
        recovery.getCodeView.performClick();
        // The code request is asynchronous, so the test waits for the sent toast before checking
        // that the get-code view stopped taking clicks.
        runUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recovery.getCodeView.isClickable());

        // Types the code the server issued for this phone, as the user would copy it from the SMS.
        recovery.codeEdit.setText(server.codeFor(DEMO_PHONE));
        recovery.nextView.performClick();
        // Checking the code is a server round trip, and the change screen starts only after it
        // answers.
        runUntil(() -> shadowOf(recovery).peekNextStartedActivity() != null);
        CupChangePwdActivity change = opened(recovery, CupChangePwdActivity.class);
        // When reached from recovery, the change screen hides the old-password field because the
        // reset token replaces it.
        assertEquals(View.GONE, change.oldPwdLayout.getVisibility());
        change.newPwdEdit.setText("654321");
        change.confirmPwdEdit.setText("654321");
        change.submitView.performClick();
        runUntil(() -> "密码修改成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        Intent mine = shadowOf(change).getNextStartedActivity();
        assertEquals(CupHomeActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("tab_id_mine", mine.getStringExtra("tab_to_select"));
        assertTrue(canLogIn(DEMO_PHONE, "654321"));
        // Rejecting the old password shows the change reached the server.
        assertFalse(canLogIn(DEMO_PHONE, DEMO_PASSWORD));
    }
}
