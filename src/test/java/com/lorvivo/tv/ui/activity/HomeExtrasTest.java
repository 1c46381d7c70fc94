/*
 * Opens the home screen the way the launcher does and tests what the server's settings make it
 * show beyond its tabs. This covers the full-screen ad, the reward-ad prompt and its ad-free
 * period, the update dialog, and the notice pop-up. openHome keeps the home controller in a field,
 * so tests can drive its lifecycle and leaveHome can pause it afterwards. The dialog helpers
 * search Robolectric's record of shown dialogs for one on this home screen that holds a given
 * view, waiting when it appears later.
 */
package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vellevo.app.cn.R;
import com.vellevo.app.cn.StandIn;

import java.io.File;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import util.ActivityStack;

/**
 * What the home screen does besides its tabs, from the app's start with the ad settings and the
 * pop-up notice the server sends: the full-screen ad, the ad-free period a reward ad buys,
 * the update check and install, the notice pop-up.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeExtrasTest extends AccountScreens {

    /**
     * Set by openHome and null in a test that never opens home, which is why leaveHome checks it.
     */
    private ActivityController<CupHomeActivity> home;

    @After
    public void leaveHome() {
        // Not destroyed: leaving the home screen ends the process. Unregistered, so later tests'
        // foreground events do not reach it.
        if (home != null) {
            home.pause().stop();
            EventBus.getDefault().unregister(home.get());
        }
    }

    /** The launcher's splash, left as a user leaves it, and the home screen it opens; the finished splash then goes. */
    private CupHomeActivity openHome() throws Exception {
        // The device's external storage volume.
        ShadowEnvironment.addExternalDir("sdcard");
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<CupSplashActivity> splash = Robolectric.buildActivity(CupSplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The splash must hand over to home within StandIn.leaveSplash, otherwise the test fails
        // here.
        assertTrue("the splash never went home", StandIn.leaveSplash(splash.get()));
        // Builds home from the exact intent the splash started, so it gets the splash's extras.
        home = Robolectric.buildActivity(CupHomeActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        splash.pause().stop().destroy();
        return home.get();
    }

    /** The user's choice in the system's all-files-access setting. */
    private static void allFilesAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the all-files-access app op for this app's uid and package in the shadow
        // AppOpsManager. MODE_ALLOWED lets the update download, and MODE_IGNORED makes the app ask
        // for the setting.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** A browser for https links on the device; the URL the app then hands it through the chooser. */
    private static String openedInBrowser(Context context, View link) {
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("https");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "browser.Main"));
        // Registers an activity for https VIEW intents so the app's link has a target on the
        // shadowed device.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName("browser", "browser.Main"), browser);
        // Clears earlier starts so the intent read next is the one this click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        link.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The app starts a chooser, and the URL is the data of the VIEW intent carried in its
        // EXTRA_INTENT.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }

    private boolean onHome(Dialog dialog) {
        Context context = dialog.getContext();
        // A dialog's context can be a wrapper around the activity, so wrappers are peeled until
        // home or a non-wrapper is reached. Comparing at each step stops the loop before it
        // unwraps home itself.
        while (context instanceof ContextWrapper && context != home.get()) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == home.get();
    }

    private long dialogsWith(int viewId) {
        // Counts dialogs shown at any time, dismissed ones included, so a count that stays the
        // same proves no new dialog appeared.
        return ShadowDialog.getShownDialogs().stream().filter(d -> onHome(d) && d.findViewById(viewId) != null).count();
    }

    /** The dialog on the home screen that holds the view viewId. */
    private Dialog shownDialog(int viewId) throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals.
        Dialog[] found = new Dialog[1];
        runUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Only dialogs still showing count, and of several matches the last one in the
                // shown list wins.
                if (dialog.isShowing() && onHome(dialog) && dialog.findViewById(viewId) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void fullScreenAdShowsOnOpenAndAgainOnTheFourthReturn() throws Exception {
        CupHomeActivity activity = openHome();
        Dialog ad = shownDialog(R.id.iv_adv);
        assertEquals("https://example.com/ad/1", openedInBrowser(activity, ad.findViewById(R.id.iv_adv)));
        ad.findViewById(R.id.iv_close).performClick();
        // The close view dismisses the ad.
        assertFalse(ad.isShowing());

        // first_screen_switch_num 3: the next three returns to the foreground pass, the fourth shows it.
        for (int i = 0; i < 3; i++) {
            home.pause().stop().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the three passing returns, the first ad is still the only one ever shown.
        assertEquals(1, dialogsWith(R.id.iv_adv));
        home.pause().stop().restart().resume();
        // The fourth return shows a new dialog rather than showing the closed one again.
        assertNotSame(ad, shownDialog(R.id.iv_adv));
    }

    @Test
    public void aRewardAdAfterTheOnlinePromptBuysAnAdFreePeriod() throws Exception {
        CupHomeActivity activity = openHome();
        // No prompt appears at start, only after the online interval.
        assertEquals(0, dialogsWith(R.id.tv_reward_info_time));
        // online_interval 15 (minutes online before the prompt), reward_no_ad_time 30 (minutes bought).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(2));
        Dialog prompt = shownDialog(R.id.tv_reward_info_time);
        assertEquals("30", text(prompt, R.id.tv_reward_info_time));
        prompt.findViewById(R.id.tv_positive).performClick();
        // Completes the reward ad as watched through StandIn.watchRewardAd.
        StandIn.watchRewardAd(activity, true);
        long deadline = (Long) ActivityStack.get(0L, "deadline_reward_no_ad");
        // The deadline is in epoch milliseconds, and 29 minutes rather than 30 leaves slack for
        // the time spent since it was set.
        assertTrue(deadline > System.currentTimeMillis() + 29 * 60000L);

        // Within the period the next online interval passes without a prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(2));
        // The count is still 1, so the second interval passed without a new prompt.
        assertEquals(1, dialogsWith(R.id.tv_reward_info_time));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Sets the installed version to 1.0.0 so the server's 1.0.1 counts as newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.0";
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CupHomeActivity activity = openHome();
        Dialog update = shownDialog(R.id.tv_app_version);
        assertEquals("发现新版本：1.0.1", text(update, R.id.tv_app_version));
        // The later button is visible, so this update does not force itself.
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_update_later).getVisibility());
        update.findViewById(R.id.tv_update).performClick();

        // The download runs in the background, and the installer intent is started only when it is
        // done.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved as app-update.apk in the external storage root and is not empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "app-update.apk").length() > 0);
    }

    @Test
    public void withoutStorageAccessTheUpdateAsksForItInSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.0";
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        CupHomeActivity activity = openHome();
        Dialog update = shownDialog(R.id.tv_app_version);
        update.findViewById(R.id.tv_update).performClick();
        // The permission request (the notice pop-up has a title and content too, but no negative button).
        Dialog ask = shownDialog(R.id.tv_negative);
        assertEquals("开启存储权限", text(ask, R.id.tv_title));
        ask.findViewById(R.id.tv_positive).performClick();
        assertEquals(1025, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Without access, the positive button leads to settings and nothing is downloaded.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "app-update.apk").exists());
    }

    @Test
    public void theNoticePopsUpItsLinkOpensTheBrowserAndCloseDismissesIt() throws Exception {
        CupHomeActivity activity = openHome();
        Dialog notice = shownDialog(R.id.tv_link_name);
        assertEquals("春节放假公告", text(notice, R.id.tv_title));
        assertEquals("客服春节期间暂停服务。", text(notice, R.id.tv_content));
        assertEquals("https://example.com/notice/4", openedInBrowser(activity, notice.findViewById(R.id.tv_link_name)));
        // Opening the link leaves the notice up, and only the positive button closes it.
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.tv_positive).performClick();
        assertFalse(notice.isShowing());
    }
}
