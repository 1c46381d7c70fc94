package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevo.app.cn.R;

import app.tool.AppUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import util.ActivityStack;

/** Account and security (from settings), and change password with the old one. */
@RunWith(RobolectricTestRunner.class)
public class CupAccountAndSecurityActivityTest extends AccountScreens {

    private static CupAccountAndSecurityActivity openAccount() throws InterruptedException {
        logIn();
        CupSettingsActivity settings = open(CupSettingsActivity.class, new Intent());
        settings.accountSecurityLayout.performClick();
        return opened(settings, CupAccountAndSecurityActivity.class);
    }

    private static Dialog dialog() {
        // Idling first lets a dialog shown by a posted action exist before getLatestDialog reads
        // it.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sexNicknameAvatarAreChangedOnTheServerAndLogOutLeavesForTheMineTab() throws Exception {
        CupAccountAndSecurityActivity account = openAccount();

        account.womanView.performClick();
        // The woman choice stores sex 2; String.valueOf compares it the same way whether it was
        // stored as a number or as a string.
        runUntil(() -> "2".equals(String.valueOf(ActivityStack.get(0, "user_sex"))));
        // The chosen option is drawn in the white color.
        assertEquals(ContextCompat.getColor(account, R.color.color_FFFFFF), account.womanView.getCurrentTextColor());
        assertEquals("2", user().get("user_sex").getAsString());

        account.nicknameLayout.performClick();
        Dialog nickname = dialog();
        ((EditText) nickname.findViewById(R.id.edt_nickname)).setText("新名字2");
        // The positive button sends the name; a name that breaks the length rule is refused before
        // any request, as the next test shows.
        nickname.findViewById(R.id.tv_positive).performClick();
        runUntil(() -> "新名字2".equals(account.nicknameView.getText().toString()));
        assertEquals("新名字2", user().get("user_nick_name").getAsString());

        account.avatarLayout.performClick();
        RecyclerView avatars = account.popupWindow.getContentView().findViewById(R.id.rv_avatar_list);
        // Measuring and laying out the list at 1280x1000 creates its child views, so getChildAt(2)
        // finds the third avatar.
        avatars.measure(0, 0);
        avatars.layout(0, 0, 1280, 1000);
        avatars.getChildAt(2).performClick();
        // The third avatar maps to /static/avatar/woman/3.png, and choosing it closes the popup.
        runUntil(() -> "/static/avatar/woman/3.png".equals(ActivityStack.get("", "avatar_url")));
        assertFalse(account.popupWindow.isShowing());
        assertEquals("/static/avatar/woman/3.png", user().get("user_portrait").getAsString());

        // Logging out clears the login state and starts home on its mine tab.
        account.loginOutLayout.performClick();
        assertFalse(AppUtils.isLoggedIn());
        Intent mine = shadowOf(account).getNextStartedActivity();
        assertEquals(CupHomeActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("tab_id_mine", mine.getStringExtra("tab_to_select"));
    }

    @Test
    public void aShortNicknameIsNotSentAndDestroyingTheAccountAsksFirst() throws Exception {
        CupAccountAndSecurityActivity account = openAccount();
        account.nicknameLayout.performClick();
        Dialog nickname = dialog();
        ((EditText) nickname.findViewById(R.id.edt_nickname)).setText("新");
        // A one-character name breaks the 2 to 16 character rule, so the server keeps the demo
        // user's name.
        nickname.findViewById(R.id.tv_positive).performClick();
        assertEquals("昵称必须是2-16位中文、英文和数字的组合~!", ShadowToast.getTextOfLatestToast());
        assertEquals("演示用户", user().get("user_nick_name").getAsString());

        account.destroyAccountLayout.performClick();
        Dialog confirm = dialog();
        // Cancelling leaves the user logged in; only the positive button deletes the account.
        confirm.findViewById(R.id.tv_negative).performClick();
        assertTrue(AppUtils.isLoggedIn());
        account.destroyAccountLayout.performClick();
        // The dialog is read again after the second click, because the first one was dismissed.
        dialog().findViewById(R.id.tv_positive).performClick();
        assertFalse(AppUtils.isLoggedIn());
        assertEquals(CupHomeActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndAMatchingConfirmation() throws Exception {
        CupAccountAndSecurityActivity account = openAccount();
        account.changePwdLayout.performClick();
        CupChangePwdActivity change = opened(account, CupChangePwdActivity.class);

        change.oldPwdEdit.setText("000000");
        change.newPwdEdit.setText("654321");
        // The mismatched confirmation is caught locally before any request, even though the old
        // password is also wrong.
        change.confirmPwdEdit.setText("654320");
        change.submitView.performClick();
        assertEquals("两次密码不一致~!", ShadowToast.getTextOfLatestToast());

        change.confirmPwdEdit.setText("654321");
        change.submitView.performClick();
        // With matching fields, the wrong old password reaches the server and is refused, and the
        // user stays logged in.
        runUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppUtils.isLoggedIn());

        change.oldPwdEdit.setText(DEMO_PASSWORD);
        change.submitView.performClick();
        runUntil(() -> "密码修改成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change logs the user out, and the server then accepts the new password.
        assertFalse(AppUtils.isLoggedIn());
        assertTrue(canLogIn(DEMO_PHONE, "654321"));
    }
}
