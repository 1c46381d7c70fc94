package com.lorvivo.tv.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J06: the "movie search" broadcast reaches the receiver the manifest registers, which takes it in. */
@RunWith(RobolectricTestRunner.class)
public class SearchReceiverTest {

    @Test
    public void searchBroadcastReachesTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        Intent search = new Intent("android.content.movie.search.Action").putExtra("keyword", "海洋");
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(search);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof SearchReceiver);
        app.sendBroadcast(search);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
