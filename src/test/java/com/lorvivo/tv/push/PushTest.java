package com.lorvivo.tv.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import apiserver.ApiServer;

import com.lorvivo.tv.ui.activity.CupHomeActivity;
import com.lorvivo.tv.ui.activity.CupSplashActivity;
import com.vellevo.app.cn.StandIn;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A link, a vendor-channel push click and a click on a push that the start set up open the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The activity the manifest picks for an intent, created from it. */
    private Activity open(Intent intent) throws ClassNotFoundException {
        // resolveActivity looks up the manifest's intent filters; if nothing matches, it returns
        // null and the test fails with NullPointerException.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup runs create, start, resume and visible, so whatever the activity starts during
        // them is recorded for getNextStartedActivity.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void linkStartsTheSplash() throws Exception {
        Activity link = open(new Intent(Intent.ACTION_VIEW, Uri.parse("vellevo://open/vod?key=42")));
        assertTrue(link instanceof DeepLinkActivity);
        assertEquals(CupSplashActivity.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vendorPushClickStartsTheSplashWithItsBody() throws Exception {
        // The body extra carries the push JSON that the splash should receive unchanged.
        Activity click = open(new Intent(Intent.ACTION_VIEW, Uri.parse("vellevo://push")).putExtra("body", "{\"msg_id\":\"m1\"}"));
        assertTrue(click instanceof UmengClickActivity);
        Intent splash = shadowOf(click).getNextStartedActivity();
        assertEquals(CupSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("{\"msg_id\":\"m1\"}", splash.getStringExtra("message"));
        assertEquals(1, splash.getIntExtra("tag", 0));
        // The click activity finishes itself once it has handed the click on to the splash.
        assertTrue(click.isFinishing());
    }

    @Test
    public void customActionClickOfThePushTheStartSetUpOpensTheHomeTab() throws Exception {
        ApiServer server = StandIn.start();
        try {
            Activity splash = StandIn.launch();
            assertTrue("the splash never went home", StandIn.leaveSplash(splash));
            // Taking the home screen's start off the recorded list makes the later read on the
            // application return the start caused by the push click.
            shadowOf(splash).getNextStartedActivity();
            UMessage msg = new UMessage();
            // A custom action with a vod_id body is turned by the app's click handling into
            // opening home on its home tab.
            msg.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
            msg.custom = "{\"vod_id\":\"1\"}";
            PushAgent.getInstance(app).deliverClick(msg);
            Intent home = shadowOf(app).getNextStartedActivity();
            assertEquals(CupHomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("tab_id_home", home.getStringExtra("tab_to_select"));
        } finally {
            server.stop();
        }
    }
}
