package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import com.vellevo.app.cn.R;
import com.vellevo.app.cn.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J26-J32: the list screens reached from the home screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private CupHomeActivity openHome() throws Exception {
        server = StandIn.start();
        Activity splash = StandIn.launch();
        assertTrue("the splash never went home", StandIn.loopUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 60000));
        return (CupHomeActivity) StandIn.next(splash);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static String text(RecyclerView list, int position, int id) {
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void j26SearchShowsHotListsFindsVideosAndKeepsHistory() throws Exception {
        CupHomeActivity home = openHome();
        home.homeFragment.searchLayout.performClick();
        CupSearchActivity search = (CupSearchActivity) StandIn.next(home);
        assertTrue("no hot lists", StandIn.loopUntil(() -> search.hotListAdapter.mData.size() > 0, 10000));
        assertEquals("电影", text(search.hotListRecycler, 0, R.id.tv_hot_type_name));
        search.searchInput.setText("星际");
        search.searchButton.performClick();
        assertTrue("no results", StandIn.loopUntil(() -> search.vodAdapter.mData.size() > 0, 10000));
        assertEquals(View.VISIBLE, search.resultRecycler.getVisibility());
        assertEquals("星际归途", text(search.resultRecycler, 0, R.id.tv_vod_name));
        assertEquals("星际", search.historyAdapter.mData.get(0));
        search.resultRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
    }
}
