/*
 * Checks the app's start: the application's wiring, the splash finding the server line and loading
 * init, retries when no line answers, an image splash ad's countdown, and tab switching with the
 * exit prompt. openHome is the shared path to the home screen. It starts the server, clears the
 * cached config, launches the app, waits for the splash ad, and then leaves the splash. The server
 * field is stopped in @After only when non-null, so tests that stop the server themselves set it
 * to null.
 */
package com.vellevo.app.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import apiserver.ApiServer;
import app.model.InitResponse;
import app.tool.AppUtils;

import com.google.gson.Gson;
import com.lorvivo.tv.base.App;
import com.lorvivo.tv.ui.activity.CupHomeActivity;
import com.lorvivo.tv.ui.activity.CupSplashActivity;
import com.squareup.picasso.Picasso;

import httpclient.HttpClientHolder;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import toast.ToastUtil;
import util.ActivityStack;
import util.EpgManager;

/** The app starts from its launcher against the server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Tests that stop the server themselves null this field, so stopServer does not stop it a
     * second time.
     */
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Up to the home screen: the splash finds the line, loads init, shows its ad and hands over to the home. */
    private CupHomeActivity openHome() throws Exception {
        server = StandIn.start();
        // Clearing the cached config makes the splash load init afresh, which the later
        // assertNotNull relies on.
        AppUtils.configHolder = null;
        Activity splash = StandIn.launch();
        // The splash ad of the init config holds the splash until it is skipped or counts down.
        assertTrue("no splash ad", StandIn.loopUntil(() -> StandIn.findText(splash.getWindow().getDecorView(), "跳过") != null, 60000));
        // peek leaves the queue untouched. Nothing may start while the ad is holding the splash.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue("the splash never went home", StandIn.leaveSplash(splash));
        return (CupHomeActivity) StandIn.next(splash);
    }

    @Test
    public void appWiresWhatTheStartNeeds() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertSame(app, ToastUtil.application);
        // The shared HTTP client is expected to use an 8000 ms connect timeout.
        assertEquals(8000, HttpClientHolder.Singleton.INSTANCE.okHttpClient.connectTimeoutMillis());
        assertNotNull(Picasso.get());
        assertTrue(EpgManager.epgData.has("epgs"));
        server = StandIn.start();
        // The server is started only so that the launch has a line to find.
        assertTrue(StandIn.launch() instanceof CupSplashActivity);
    }

    @Test
    public void splashFindsTheLineLoadsInitAndOpensHome() throws Exception {
        CupHomeActivity home = openHome();
        assertEquals(server.baseUrl(), AppUtils.cachedText);
        // The chosen line is also stored under the "cup_api_domain" key.
        assertEquals(server.baseUrl(), ActivityStack.get("", "cup_api_domain"));
        assertNotNull(AppUtils.configHolder);
        assertTrue(home.homeFragment.isVisible());
    }

    @Test
    public void withoutALineTheSplashKeepsCheckingAndRetries() throws Exception {
        server = StandIn.start();
        // Starting and then stopping leaves nothing listening. The null field keeps @After from
        // stopping it again.
        server.stop();
        server = null;
        CupSplashActivity splash = (CupSplashActivity) StandIn.launch();
        // Waits until the splash has retried at least twice.
        assertTrue(StandIn.loopUntil(() -> splash.retryCounter >= 2, 60000));
        assertEquals("正在检查线路，请稍候..", splash.appNameDesc.getText().toString());
        assertEquals("当前线路不通，请先检查您的网络设置后进行访问", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Without a line the splash neither opens home nor finishes.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void anImageSplashAdWithoutASdkIdCountsDownBeforeGoingHome() throws Exception {
        server = StandIn.start();
        // The stopped server still supplies the base URL for the ad image address below.
        server.stop();
        CupSplashActivity splash = (CupSplashActivity) StandIn.launch();
        // The config has an empty pangolin_appid and a show time of "3", so the splash counts down
        // the image ad from 3.
        splash.viewModel.initData.setValue(new Gson().fromJson("{\"advconf\": {\"pangolin_appid\": \"\"}, \"advlist\": [{\"adv_image\": \""
                + server.baseUrl() + "/ad.png\", \"adv_show_time\": \"3\"}]}", InitResponse.class));
        server = null;
        // The skip view starts at the show time followed by " s".
        assertEquals("3 s", splash.skipView.getText().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Advancing the clock 4 seconds runs the 3-second countdown to its end, and the splash
        // then starts home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(CupHomeActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeSwitchesTabsAndAsksBeforeExit() throws Exception {
        CupHomeActivity home = openHome();
        // items and tabs pair up by index. After each click, only the paired fragment may be
        // visible. The list ends on home.
        int[] items = {R.id.menu_channel, R.id.menu_discover, R.id.menu_share, R.id.menu_mine, R.id.menu_home};
        Fragment[] tabs = {home.channelFragment, home.discoverFragment, home.shareFragment, home.mineFragment, home.homeFragment};
        for (int i = 0; i < items.length; i++) {
            home.bottomNavigationView.findViewById(items[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment tab : tabs) {
                assertEquals(tab == tabs[i], tab.isVisible());
            }
        }
        // Back opens a confirm dialog instead of closing the home screen.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.sftcyy_), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button closes the dialog and keeps the home screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
