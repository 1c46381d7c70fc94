/*
 * Logs in, opens the notice centre and checks its two fragments once their loads end: message
 * notices at fragment 0 and system notices at fragment 1. A browser activity is then registered
 * for https view intents. Tapping a system notice with a link must start a chooser that wraps a
 * view intent for that notice's address.
 */
package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lorvivo.tv.ui.fragment.CupNoticeMsgFragment;
import com.lorvivo.tv.ui.fragment.CupNoticeSystemFragment;
import com.vellevo.app.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notice centre: message notices, system notices, a notice's link. */
@RunWith(RobolectricTestRunner.class)
public class CupNoticeCenterActivityTest extends AccountScreens {

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_notice_title)).getText().toString();
    }

    @Test
    public void messageAndSystemNoticesAreListedAndALinkOpensTheBrowser() throws Exception {
        logIn();
        CupNoticeCenterActivity centre = open(CupNoticeCenterActivity.class, new Intent());
        CupNoticeMsgFragment messages = (CupNoticeMsgFragment) centre.getSupportFragmentManager().getFragments().get(0);
        CupNoticeSystemFragment system = (CupNoticeSystemFragment) centre.getSupportFragmentManager().getFragments().get(1);
        // The wait is on the adapters' data; the system rows are drawn only after the page switch,
        // hence the second wait on the child count.
        runUntil(() -> messages.adapter.getItem(0) != null && system.adapter.getItem(1) != null);
        assertEquals(View.VISIBLE, messages.recyclerView.getVisibility());
        assertEquals("欢迎使用", title(messages.recyclerView.getChildAt(0)));

        centre.viewPager.setCurrentItem(1);
        runUntil(() -> system.recyclerView.getChildCount() >= 2);
        assertEquals("新片上线", title(system.recyclerView.getChildAt(0)));
        assertEquals("系统维护通知", title(system.recyclerView.getChildAt(1)));

        // The package manager knows no browser, so a component is added with a filter matching
        // default-category https view intents.
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("https");
        shadowOf(centre.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "browser.Main"));
        shadowOf(centre.getPackageManager()).addIntentFilterForActivity(new ComponentName("browser", "browser.Main"), browser);
        // Cleared so the next started activity is only the one from the notice tap.
        shadowOf(centre.getApplication()).clearNextStartedActivities();
        system.recyclerView.getChildAt(1).performClick();
        Intent chooser = shadowOf(centre.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("https://example.com/notice/2"), view.getData());
    }
}
