package com.lorvivo.tv.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;

import com.lorvivo.tv.ui.activity.CupSearchActivity;
import com.vellevo.app.cn.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "movie search" broadcast, sent after the start, opens the search screen with its keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchReceiverTest {
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Sends the broadcast through the app and opens the screen the receiver started. */
    private static CupSearchActivity broadcast(Intent search) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(search);
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CupSearchActivity.class.getName(), started.getComponent().getClassName());
        // An activity started from a receiver's context needs FLAG_ACTIVITY_NEW_TASK, and the test
        // requires the receiver to set it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(CupSearchActivity.class, started).setup().get();
    }

    @Test
    public void searchBroadcastOpensTheSearchScreenWithItsKeywordsResults() throws Exception {
        server = StandIn.start();
        Activity splash = StandIn.launch();
        assertTrue("the splash never went home", StandIn.leaveSplash(splash));
        StandIn.next(splash);

        CupSearchActivity search = broadcast(new Intent("android.content.movie.search.Action").putExtra("title", "疾风"));
        assertEquals("疾风", search.searchInput.getText().toString());
        assertTrue("no results", StandIn.loopUntil(() -> search.vodAdapter.mData.size() > 0, 10000));

        // without a keyword the screen opens as a search tap opens it
        CupSearchActivity empty = broadcast(new Intent("android.content.movie.search.Action"));
        assertEquals("", empty.searchInput.getText().toString());
        // With no keyword the screen shows its history layout, as it does after a tap on search.
        assertEquals(View.VISIBLE, empty.historyLayout.getVisibility());
    }
}
