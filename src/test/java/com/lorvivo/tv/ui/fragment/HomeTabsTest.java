/*
 * Drives the app from its launcher to CupHomeActivity and exercises each bottom tab against a
 * local ApiServer. setUp starts the server and points AppUtils.cachedText at it, and tearDown
 * stops it. Each test calls startHome, after login when it needs a session, and then selects a tab
 * with selectTab. Because pages load asynchronously, it polls with waitFor until adapters fill.
 * Before clicking it forces a layout so view holders exist, and it reads the resulting Intent
 * through nextStarted. The helpers share the home field that startHome sets.
 */
package com.lorvivo.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivo.tv.ui.activity.CupHomeActivity;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.vellevo.app.cn.R;
import com.vellevo.app.cn.StandIn;

import com.google.gson.Gson;

import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.model.FilterOptions;
import app.model.HomeResponse;
import app.model.HistoryCalendar;
import app.model.VodListResponse;
import app.model.VodPageResult;
import app.tool.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The five home tabs against the API server stand-in: the app starts from its launcher, the splash
 * loads the init config and opens CupHomeActivity, and each tab is opened from the bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so each test gets its own server.
     */
    private ApiServer server;
    /**
     * Set only by startHome, which every test calls before touching a tab.
     */
    private CupHomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The server must be running before its base URL can be read on the next line.
        server = StandIn.start();
        // The API line the splash picks, for a login before the start.
        AppUtils.cachedText = server.baseUrl();
    }

    @After
    public void tearDown() {
        // Stops the server after each test so that the next setUp starts a new one.
        server.stop();
    }

    // ---- home tab

    @Test
    public void homeTabShowsServerChannelsBannerTopicsAndModules() {
        startHome();
        CupHomeFragment homeTab = home.homeFragment;
        waitFor("channel tabs", () -> homeTab.viewPager.getAdapter() != null);
        // Six channel pages. Index 5 is the page the Netflix test opens.
        assertEquals(6, homeTab.viewPager.getAdapter().getCount());
        assertEquals("推荐", homeTab.tabLayout.getTitleView(0).getText().toString());
        assertEquals("Netflix", homeTab.tabLayout.getTitleView(5).getText().toString());

        // pageOf takes the fragment straight from the pager's adapter, without any swipe.
        CupCommonModuleListFragment page = (CupCommonModuleListFragment) pageOf(homeTab.viewPager, 0);
        // Waits until both the module rows and the banner items have been filled.
        waitFor("modules", () -> page.moduleAdapter.mData.size() > 0 && page.bannerItems.size() > 0);
        assertTrue(page.homeTopicAdapter.mData.size() > 0);
        // Module rows carry their template's type, ad rows (type 1) lead every group.
        List<HomeResponse.HomeTopicItem> rows = page.moduleAdapter.mData;
        // Row 0 is an ad row, so the first module sits at index 1. Its type 2 matches the template
        // rule checked in the next test: "style1" gives 1 + 1 = 2.
        assertEquals(1, rows.get(0).itemType);
        HomeResponse.HomeTopicItem first = rows.get(1);
        assertEquals("今日热播", first.getTopicName());
        assertEquals(2, first.itemType);

        // "more" of a module opens its module page.
        RecyclerView modules = page.modelList;
        // Without a measured size the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        layout(modules);
        // Adapter position 1 is the row held in first, so the extras below are checked against it.
        modules.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_module_more).performClick();
        // nextStarted consumes the queued Intent, so the next click's Intent is read fresh.
        Intent next = nextStarted();
        assertEquals("com.lorvivo.tv.ui.activity.CupModuleDetailActivity", next.getComponent().getClassName());
        assertEquals("今日热播", next.getStringExtra("title"));
        assertEquals(first.getTopicId(), next.getStringExtra("topicId"));

        // A topic of the strip opens the topic page.
        RecyclerView topics = page.topicList;
        layout(topics);
        // Item 0 of the adapter is the topic behind view holder 0, which is clicked next.
        HomeResponse.HomeTopic topic = (HomeResponse.HomeTopic) page.homeTopicAdapter.getItem(0);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        next = nextStarted();
        assertEquals("com.lorvivo.tv.ui.activity.CupTopicDetailActivity", next.getComponent().getClassName());
        assertEquals(topic.getTopicId(), next.getStringExtra("topicId"));
    }

    /** Templates style1..style6 map to row types 2..7; an ad row is put before every third module. */
    @Test
    public void moduleListMapsTemplatesAndInsertsAdRows() {
        startHome();
        CupHomeFragment homeTab = home.homeFragment;
        waitFor("channel tabs", () -> homeTab.viewPager.getAdapter() != null);
        CupCommonModuleListFragment page = (CupCommonModuleListFragment) pageOf(homeTab.viewPager, 0);
        waitFor("modules", () -> page.moduleAdapter.mData.size() > 0);
        List<HomeResponse.HomeTopicItem> rows = page.moduleAdapter.mData;
        // With an ad row before every three modules, rows 0, 4, 8 and so on are ads.
        for (int i = 0; i < rows.size(); i++) {
            HomeResponse.HomeTopicItem row = rows.get(i);
            if (i % 4 == 0) {
                assertEquals("row " + i, 1, row.itemType);
            } else {
                String tpl = row.getTopicApptpl();
                // The digits after "style" plus one give the type. For example
                // "style3".substring(5) is "3", and 3 + 1 = 4.
                assertEquals("row " + i, Integer.parseInt(tpl.substring(5)) + 1, row.itemType);
            }
        }

        // a module without a template name keeps its row type and the others are still mapped
        page.sourceViewModel.homeData.setValue(new Gson().fromJson("{\"list\":[{\"topic_name\":\"无模板\"},"
                + "{\"topic_name\":\"今日热播\",\"topic_apptpl\":\"style2\"}]}", HomeResponse.class));
        rows = page.moduleAdapter.mData;
        // The untemplated module at row 1 is expected to be type 2.
        assertEquals(2, rows.get(1).itemType);
        // style2 gives 2 + 1 = 3.
        assertEquals(3, rows.get(2).itemType);
    }

    /** The other home-style page sets itself up when shown and draws the modules it is given. */
    @Test
    public void commonPageDrawsTheModulesItIsGiven() {
        startHome();
        CupCommonFragment page = new CupCommonFragment();
        // commitNow adds the fragment synchronously over the activity's content view. idle then
        // runs its posted setup.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        page.viewModel.homeData.setValue(new Gson().fromJson("{\"list\":[{\"topic_name\":\"今日热播\",\"topic_apptpl\":\"style2\"}]}", HomeResponse.class));
        // findText searches the fragment's container for the module title.
        assertNotNull(StandIn.findText(page.containerLayout, "今日热播"));
    }

    // ---- Netflix page

    @Test
    public void netflixPageShowsReleaseCalendar() {
        startHome();
        CupHomeFragment homeTab = home.homeFragment;
        waitFor("channel tabs", () -> homeTab.viewPager.getAdapter() != null);
        // Showing page 5 makes the pager create the Netflix fragment. idle runs its first load.
        homeTab.viewPager.setCurrentItem(5);
        idle();
        NetflixFragment netflix = (NetflixFragment) pageOf(homeTab.viewPager, 5);
        // The adapter stays null until the fragment has set itself up, hence the null check.
        waitFor("calendar", () -> netflix.adapter != null && netflix.adapter.mData.size() > 0);
        HistoryCalendar day = (HistoryCalendar) netflix.adapter.mData.get(0);
        assertFalse(day.getList() == null || day.getList().isEmpty());

        // A title of the day opens its detail page.
        layout(netflix.recyclerView);
        // Each day row holds its own inner grid, which needs its own layout pass before its
        // holders exist.
        RecyclerView grid = netflix.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mGridView);
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals("com.lorvivo.tv.ui.activity.CupDetailActivity", next.getComponent().getClassName());
        // The detail Intent carries the first title of the day as the "id" and "title" extras.
        assertEquals(day.getList().get(0).getVodId(), next.getStringExtra("id"));
        assertEquals(day.getList().get(0).getVodName(), next.getStringExtra("title"));
    }

    // ---- channel tab: topics

    @Test
    public void channelTabListsTopicsAndOpensOne() {
        startHome();
        selectTab(R.id.menu_channel);
        CupChannelFragment channel = home.channelFragment;
        waitFor("channel pages", () -> channel.viewPager != null && channel.viewPager.getAdapter() != null);
        CupChannelTopicFragment topics = (CupChannelTopicFragment) pageOf(channel.viewPager, 0);
        waitFor("topics", () -> topics.topicAdapter != null && topics.topicAdapter.mData.size() > 0);
        // Row 0 is the list's ad (the topic slot of the ad settings).
        VodListResponse.AdItem topic = (VodListResponse.AdItem) topics.topicAdapter.mData.get(1);
        assertEquals("今日热播", topic.getTopicName());

        layout(topics.topicRecycler);
        // Holder position 1 is the same row as mData index 1 read above.
        topics.topicRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = nextStarted();
        assertEquals("com.lorvivo.tv.ui.activity.CupTopicDetailActivity", next.getComponent().getClassName());
        assertEquals(topic.getTopicId(), next.getStringExtra("topicId"));
    }

    // ---- channel tab: filter

    @Test
    public void channelFilterChipReloadsCatalogueOfThatType() {
        startHome();
        selectTab(R.id.menu_channel);
        CupChannelFragment channel = home.channelFragment;
        waitFor("channel pages", () -> channel.viewPager != null && channel.viewPager.getAdapter() != null);
        // Page 1 of the channel pager is the filter page.
        CupChannelCategoryFragment filter = (CupChannelCategoryFragment) pageOf(channel.viewPager, 1);
        waitFor("filters and videos", () -> filter.typeAdapter != null && filter.typeAdapter.mData.size() > 0
                && vods(filter.vodAdapter.mData) > 0);
        // The unfiltered count is kept so the filtered list can be shown to be smaller.
        int all = vods(filter.vodAdapter.mData);

        // Tap the second type chip: only videos of that type come back.
        FilterOptions.TypeOption type = (FilterOptions.TypeOption) filter.typeAdapter.getItem(1);
        layout(filter.typeRecycler);
        filter.typeRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The chip's selected position is expected to update synchronously on the click.
        assertEquals(1, filter.typeAdapter.selectedPosition);
        // Requiring a count above zero and below all keeps the wait from passing on the old,
        // unfiltered list.
        waitFor("filtered videos", () -> vods(filter.vodAdapter.mData) > 0 && vods(filter.vodAdapter.mData) < all);
        for (Object o : filter.vodAdapter.mData) {
            VodPageResult.VodItem vod = (VodPageResult.VodItem) o;
            // Ad rows (itemType 1) carry no type and are skipped.
            if (vod.getItemType() != 1) {
                assertEquals(type.getOptionId(), vod.getTypeId1());
            }
        }
    }

    // ---- discover tab

    @Test
    public void discoverTabRanksHotVideosAndReloadsThePageOnScreenOnPeriod() {
        startHome();
        selectTab(R.id.menu_discover);
        CupDiscoverFragment discover = home.discoverFragment;
        waitFor("categories", () -> discover.viewPager != null && discover.viewPager.getAdapter() != null);
        assertEquals(4, discover.viewPager.getAdapter().getCount());
        CupDiscoverCategoryFragment first = discover.categoryFragment;
        waitFor("ranking", () -> first.vodAdapter != null && vods(first.vodAdapter.mData) > 0);
        VodPageResult.VodItem top = firstVod(first.vodAdapter.mData);
        // The top entry of the ranking carries index flag "1".
        assertEquals("1", top.getIndexFlag());

        layout(discover.sortRecyclerView);
        // Sort position 1 sets the static CupDiscoverFragment.defaultKeyword to "hits_week".
        // Position 2 sets it to "hits_month" below.
        discover.sortRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("hits_week", CupDiscoverFragment.defaultKeyword);
        // Emptying the list means the wait can only pass once the weekly reload has filled it
        // again.
        first.vodAdapter.mData.clear();
        waitFor("weekly ranking", () -> vods(first.vodAdapter.mData) > 0);

        // on the second tab a period reloads the list on screen, not the hidden first one
        discover.viewPager.setCurrentItem(1);
        CupDiscoverCategoryFragment second = (CupDiscoverCategoryFragment) pageOf(discover.viewPager, 1);
        waitFor("second ranking", () -> second.vodAdapter != null && vods(second.vodAdapter.mData) > 0);
        // Both lists are emptied, so after the click any videos must come from a reload.
        first.vodAdapter.mData.clear();
        second.vodAdapter.mData.clear();
        discover.sortRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("hits_month", CupDiscoverFragment.defaultKeyword);
        waitFor("monthly ranking of the second tab", () -> vods(second.vodAdapter.mData) > 0);
        // The first page's list stays empty, which shows the period change reloaded only the page
        // on screen.
        assertEquals(0, vods(first.vodAdapter.mData));

        // categories that all lack an id leave the pages as they are
        discover.viewModel.vodClassResult.setValue(new Gson().fromJson("{\"type\":[{\"id\":\"\",\"name\":\"全部\"}]}", FilterOptions.class));
        assertEquals(4, discover.viewPager.getAdapter().getCount());
    }

    // ---- share tab

    @Test
    public void shareTabShowsInviteCodeAndCopiesTheShareLink() {
        // Logging in before startHome means the session already exists when the home tabs are
        // built.
        login();
        startHome();
        selectTab(R.id.menu_share);
        CupShareFragment share = home.shareFragment;
        waitFor("share page", () -> share.inviteCodeText != null);
        assertEquals("DEMO01", share.inviteCodeText.getText().toString());
        assertEquals(View.VISIBLE, share.btnContainer.getVisibility());
        // The QR code URL is built from the server's base URL and the "/api/user/qrcode" path, and
        // it ends with the invite code as the code parameter.
        assertTrue(share.qrcodeUrl, share.qrcodeUrl.startsWith(server.baseUrl() + "/api/user/qrcode?"));
        assertTrue(share.qrcodeUrl, share.qrcodeUrl.endsWith("code=DEMO01"));

        // Opens the popup. Its copy-link action writes shareUrl to the clipboard and closes the
        // popup.
        share.recFriendsButton.performClick();
        assertTrue(share.popupWindow.isShowing());
        share.popupWindow.getContentView().findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(share.shareUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(share.popupWindow.isShowing());

        // 保存二维码 puts the code into the gallery.
        share.saveQrcodeButton.performClick();
        // Saving is confirmed only by a toast, so the test polls for its text.
        waitFor("saved", () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareTabLoggedOutCoversTheCodeAndAsksForLogin() {
        startHome();
        selectTab(R.id.menu_share);
        CupShareFragment share = home.shareFragment;
        waitFor("share page", () -> share.inviteCodeText != null);
        assertEquals("请先登录", share.inviteCodeText.getText().toString());
        assertEquals(View.GONE, share.btnContainer.getVisibility());
        assertEquals(View.VISIBLE, share.qrcodeCover.getVisibility());
        // While logged out, tapping the covered code opens the login screen.
        share.qrcodeContainer.performClick();
        assertEquals("com.lorvivo.tv.ui.activity.CupPhoneLoginActivity", nextStarted().getComponent().getClassName());
    }

    // ---- mine tab

    @Test
    public void mineTabShowsProfileAndQuotas() {
        login();
        startHome();
        selectTab(R.id.menu_mine);
        CupMineFragment mine = home.mineFragment;
        // The wait passes only once the profile has filled in the name.
        waitFor("profile", () -> mine.userNameText != null && mine.userNameText.getText().length() > 0);
        assertEquals("演示用户", mine.userNameText.getText().toString());
        assertEquals(View.VISIBLE, mine.loginInfoLayout.getVisibility());
        assertEquals(View.GONE, mine.visitorInfoLayout.getVisibility());
        // The greedy pattern strips everything up to the last full-width or ASCII colon. For
        // example "code: DEMO01" becomes "DEMO01".
        assertEquals("DEMO01", mine.inviteCodeText.getText().toString().replaceAll(".*[：:]", ""));
        assertEquals(View.VISIBLE, mine.bbs1Layout.getVisibility());

        mine.watchHistoryLayout.performClick();
        assertEquals("com.lorvivo.tv.ui.activity.CupVodWatchHistoryActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void mineTabLoggedOutShowsVisitorAndGatesAccountRows() {
        startHome();
        selectTab(R.id.menu_mine);
        CupMineFragment mine = home.mineFragment;
        waitFor("mine page", () -> mine.visitorInfoLayout != null);
        assertEquals(View.VISIBLE, mine.visitorInfoLayout.getVisibility());
        mine.visitorRegisterText.performClick();
        Intent register = nextStarted();
        assertEquals("com.lorvivo.tv.ui.activity.CupPhoneLoginActivity", register.getComponent().getClassName());
        // The register link passes type "0", whereas login() opens the same screen with "1".
        assertEquals("0", register.getStringExtra("type"));
        // Favourites need a login.
        mine.collectHistoryLayout.performClick();
        assertEquals("com.lorvivo.tv.ui.activity.CupPhoneLoginActivity", nextStarted().getComponent().getClassName());
    }

    // ---- daily sign-in

    @Test
    public void signInWatchesRewardAdThenSigns() throws Exception {
        login();
        startHome();
        selectTab(R.id.menu_mine);
        CupMineFragment mine = home.mineFragment;
        waitFor("profile", () -> mine.userNameText != null && mine.userNameText.getText().length() > 0);
        mine.signInLayout.performClick();
        // The sign-in click is followed by watchRewardAd with true on the home activity. Only then
        // is the signed state awaited.
        StandIn.watchRewardAd(home, true);
        waitFor("signed", () -> "已签到".contentEquals(mine.signStatusText.getText()));
        // A completed sign-in sets AppUtils.sessionFlag to 1.
        assertEquals(1, AppUtils.sessionFlag);

        // A second tap on the same day only shows a toast and does not sign again.
        mine.signInLayout.performClick();
        assertEquals("今天已签到~!", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers

    /** The app from its launcher: the splash, left as a user leaves it, opens the home screen. */
    private void startHome() {
        // Checked exceptions from launching are wrapped in AssertionError, so startHome needs no
        // throws clause and the test still fails with the cause.
        try {
            Activity splash = StandIn.launch();
            assertTrue("the splash never went home", StandIn.leaveSplash(splash));
            // next returns the activity that the splash started, which is the home screen.
            home = (CupHomeActivity) StandIn.next(splash);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Runs the home's posted main-looper work before any tab is touched.
        idle();
    }

    private void selectTab(int itemId) {
        // Setting the selected item fires the bottom bar's listener just as a tap would.
        home.bottomNavigationView.setSelectedItemId(itemId);
        idle();
    }

    /** Logs the seed user in through the login screen, as the mine tab's 登录 opens it. */
    private void login() {
        // Builds the login screen directly with type "1". setup() takes it through create, start
        // and resume.
        CupPhoneLoginActivity login = Robolectric.buildActivity(CupPhoneLoginActivity.class,
                new Intent().setClassName("com.vellevo.app.cn", CupPhoneLoginActivity.class.getName()).putExtra("type", "1")).setup().get();
        login.loginPhoneInput.setText("13800000000");
        login.loginPasswordInput.setText("123456");
        // The agreement box is ticked before the login button is pressed.
        login.loginAgreeCheck.performClick();
        login.loginButton.performClick();
        // The login screen finishing is taken as the end of a successful login.
        waitFor("login", login::isFinishing);
    }

    private static Object pageOf(androidx.viewpager.widget.ViewPager pager, int index) {
        // Assumes the pager uses VpAdapter; getItem returns the fragment at that index.
        return ((com.lorvivo.tv.ui.adapter.VpAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * Counts rows whose itemType is not 1, which are the non-ad rows. Any row that is not a
     * VodItem throws ClassCastException.
     */
    private static int vods(List<?> rows) {
        int n = 0;
        for (Object o : rows) {
            if (((VodPageResult.VodItem) o).getItemType() != 1) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns null when the list is empty or holds only ad rows.
     */
    private static VodPageResult.VodItem firstVod(List<?> rows) {
        for (Object o : rows) {
            if (((VodPageResult.VodItem) o).getItemType() != 1) {
                return (VodPageResult.VodItem) o;
            }
        }
        return null;
    }

    private static Intent nextStarted() {
        // getNextStartedActivity removes the Intent from the queue and returns null when none is
        // left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    private static void layout(View view) {
        // Exact specs force a 1080 by 4000 pixel size whatever the parent allows, which lets many
        // rows bind.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static void idle() {
        // Runs only the main-looper tasks that are already due, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        try {
            // The assertion fails with the message when loopUntil returns false within its 15000
            // limit. An interrupt is turned into an AssertionError so that the lambdas' callers
            // need no throws clause.
            assertTrue("timed out waiting for " + what, StandIn.loopUntil(condition, 15000));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
