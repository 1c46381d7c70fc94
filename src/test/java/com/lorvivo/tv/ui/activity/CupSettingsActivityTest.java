/*
 * Opens settings as a guest and checks its version line and the two agreement screens. It also
 * checks that entries needing an account send a guest to the login screen.
 */
package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorvivo.tv.base.App;
import com.vellevo.app.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import util.ActivityStack;

/** Settings and the user agreement and privacy policy it opens. */
@RunWith(RobolectricTestRunner.class)
public class CupSettingsActivityTest extends AccountScreens {

    @Test
    public void settingsShowTheVersionOpenTheAgreementsAndSendAGuestToLogIn() {
        CupSettingsActivity settings = open(CupSettingsActivity.class, new Intent());
        // The displayed text must equal the version name ActivityStack.getVersionName reads for
        // the app.
        assertEquals(ActivityStack.getVersionName(App.instance), settings.versionView.getText().toString());

        settings.userAgreementLayout.performClick();
        CupUserAgreementActivity agreement = opened(settings, CupUserAgreementActivity.class);
        assertEquals("用户协议", agreement.titleView.getText().toString());
        assertEquals(agreement.getString(R.string.user_agreement), agreement.contentView.getText().toString());
        agreement.backLayout.performClick();
        // The back layout finishes the agreement screen and returns to settings.
        assertEquals(true, agreement.isFinishing());

        settings.privacyAgreementLayout.performClick();
        CupPrivacyAgreementActivity privacy = opened(settings, CupPrivacyAgreementActivity.class);
        assertEquals(privacy.getString(R.string.privacy_agreement), privacy.contentText.getText().toString());

        // No logIn call precedes this, so both account security and feedback open the phone login
        // screen instead of their own screens.
        settings.accountSecurityLayout.performClick();
        opened(settings, CupPhoneLoginActivity.class);
        settings.feedbackLayout.performClick();
        opened(settings, CupPhoneLoginActivity.class);
    }
}
