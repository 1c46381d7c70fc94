/*
 * Walks the search, module, topic, history, favourite and download lists from the home screen to
 * the detail screen each row opens. It then tests the rules they rest on, such as search history
 * order, paging and edit modes. openHome and play start screens through StandIn, and row() lays a
 * RecyclerView out so its rows exist. text() and tapped() build on row(), and each waitFor loops
 * with StandIn.loopUntil for up to 20 seconds before failing with a message naming what never
 * came.
 */
package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VodPageResult;
import app.model.VodTopic;

import com.google.gson.Gson;
import com.lorvivo.tv.ui.adapter.CupSearchHotAdapter;
import com.lorvivo.tv.ui.adapter.VpAdapter;
import com.lorvivo.tv.ui.fragment.CupChannelTopicFragment;
import com.lorvivo.tv.ui.fragment.CupCommonModuleListFragment;
import com.lorvivo.tv.ui.fragment.CupDownloadedFragment;
import com.vellevo.app.cn.R;
import com.vellevo.app.cn.StandIn;

import database.AppDatabase;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import vod.VodRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search, topic, history, favourite and download lists, reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends AccountScreens {

    /**
     * Unlike HomeExtrasTest, no controller is kept, and the home activity is whatever the splash
     * started next.
     */
    private CupHomeActivity openHome() throws Exception {
        Activity splash = StandIn.launch();
        assertTrue("the splash never went home", StandIn.leaveSplash(splash));
        return (CupHomeActivity) StandIn.next(splash);
    }

    /** A video opened and its first episode handed to the player, as a tap on it does; its patch ad skipped (a tap on the countdown). */
    private static CupDetailActivity play(String vodId) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("id", vodId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CupDetailActivity.class).putExtras(bundle);
        CupDetailActivity detail = Robolectric.buildActivity(CupDetailActivity.class, intent).setup().get();
        // Each pass taps the countdown while it is shown and finishes once the play fragment has a
        // vodInfo. The test fails after 20 seconds.
        assertTrue("never played", StandIn.loopUntil(() -> {
            if (detail.countTimeView.isShown()) {
                detail.countTimeView.performClick();
            }
            return detail.playFragment.vodInfo != null;
        }, 20000));
        return detail;
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        assertTrue("no " + what, StandIn.loopUntil(done, 20000));
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric does not lay views out on its own, so the list is measured and laid out at
        // 1080×4000 px before a view holder is asked for. Without this the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Throws if the position was not bound within that area.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static Intent tapped(Activity on, RecyclerView list, int position) {
        row(list, position).performClick();
        // Gives the intent the click started, or null when it started none.
        return shadowOf(on).getNextStartedActivity();
    }

    @Test
    public void searchShowsHotListsFindsVideosAndKeepsHistory() throws Exception {
        CupHomeActivity home = openHome();
        home.homeFragment.searchLayout.performClick();
        CupSearchActivity search = (CupSearchActivity) StandIn.next(home);
        waitFor("hot lists", () -> search.hotListAdapter.mData.size() > 0);
        assertEquals("电影", text(search.hotListRecycler, 0, R.id.tv_hot_type_name));
        // Each hot-list row holds its own nested list of videos.
        RecyclerView hot = row(search.hotListRecycler, 0).findViewById(R.id.rv_hot);
        VodTopic.TopicVod first = (VodTopic.TopicVod) ((CupSearchHotAdapter) hot.getAdapter()).getItem(0);
        assertEquals(first.getVodId(), tapped(search, hot, 0).getStringExtra("id"));
        search.searchInput.setText("星际");
        search.searchButton.performClick();
        waitFor("results", () -> search.vodAdapter.mData.size() > 0);
        // The history is hidden while results are shown.
        assertEquals(View.GONE, search.historyLayout.getVisibility());
        assertEquals("星际归途", text(search.resultRecycler, 0, R.id.tv_vod_name));
        // The search word becomes the newest history entry.
        assertEquals("星际", search.historyAdapter.mData.get(0));
        assertEquals("3", tapped(search, search.resultRecycler, 0).getStringExtra("id"));
    }

    @Test
    public void moduleMoreOpensTheModuleWithItsVideos() throws Exception {
        CupHomeActivity home = openHome();
        waitFor("channel tabs", () -> home.homeFragment.viewPager.getAdapter() != null);
        CupCommonModuleListFragment page = (CupCommonModuleListFragment) ((VpAdapter) home.homeFragment.viewPager.getAdapter()).getItem(0);
        // Waits for more than one module, since row 1 is used.
        waitFor("modules", () -> page.moduleAdapter.mData.size() > 1);
        row(page.modelList, 1).findViewById(R.id.tv_module_more).performClick();
        CupModuleDetailActivity module = (CupModuleDetailActivity) StandIn.next(home);
        waitFor("videos", () -> module.vodAdapter.mData.size() == 4);
        assertEquals("今日热播", module.topicNameText.getText().toString());
        assertEquals("小城往事", text(module.moduleVodList, 0, R.id.tv_vod_name));
        assertEquals("4", tapped(module, module.moduleVodList, 0).getStringExtra("id"));
    }

    @Test
    public void channelTopicOpensTheTopicWithItsVideos() throws Exception {
        CupHomeActivity home = openHome();
        home.bottomNavigationView.setSelectedItemId(R.id.menu_channel);
        // The channel fragment's pager is null until its view is created after the tab switch.
        waitFor("channel pages", () -> home.channelFragment.viewPager != null && home.channelFragment.viewPager.getAdapter() != null);
        CupChannelTopicFragment topics = (CupChannelTopicFragment) ((VpAdapter) home.channelFragment.viewPager.getAdapter()).getItem(0);
        waitFor("topics", () -> topics.topicAdapter != null && topics.topicAdapter.mData.size() > 1);
        // row 0 is the list's ad
        row(topics.topicRecycler, 1).performClick();
        CupTopicDetailActivity topic = (CupTopicDetailActivity) StandIn.next(home);
        waitFor("videos", () -> topic.vodAdapter.mData.size() == 4);
        assertEquals("今日热播", topic.titleView.getText().toString());
        assertEquals("今日最受欢迎的影片。", topic.descView.getText().toString());
        assertEquals("小城往事", text(topic.vodRecycler, 0, R.id.tv_vod_name));
        assertEquals("4", tapped(topic, topic.vodRecycler, 0).getStringExtra("id"));
    }

    @Test
    public void watchHistoryListsWhatWasPlayedAndDeletesIt() throws Exception {
        CupHomeActivity home = openHome();
        // Plays video 5 and then video 1, so 1 is the newer history entry.
        play("5");
        play("1");
        home.homeFragment.historyIcon.performClick();
        CupVodWatchHistoryActivity history = (CupVodWatchHistoryActivity) StandIn.next(home);
        waitFor("history", () -> history.historyAdapter.mData.size() == 2);
        // newest first
        assertEquals("疾风行动", text(history.recyclerView, 0, R.id.tv_vod_name));
        assertEquals("都市侦探", text(history.recyclerView, 1, R.id.tv_vod_name));
        assertTrue(text(history.recyclerView, 0, R.id.tv_vod_note).startsWith("上次看到"));
        // The right text enters edit mode, and select-all then delete removes every row.
        history.rightText.performClick();
        history.selectAllText.performClick();
        history.deleteText.performClick();
        assertEquals(0, history.historyAdapter.mData.size());
        // Deletion also removes the rows from the database, not only from the list.
        assertNull(AppDatabase.getInstance().historyDao().findById("5"));
        assertNull(AppDatabase.getInstance().historyDao().findById("1"));
    }

    @Test
    public void favouritesListWhatWasCollectedAndDeleteIt() throws Exception {
        CupHomeActivity home = openHome();
        // Logs in because favourites are kept on the server per user.
        logIn();
        CupDetailActivity detail = play("1");
        waitFor("detail", () -> detail.videoFragment.videoDetail != null);
        detail.videoFragment.collectLayout.performClick();
        waitFor("favourite", () -> "1".equals(detail.videoFragment.videoDetail.getIsFav()));
        home.bottomNavigationView.setSelectedItemId(R.id.menu_mine);
        // The condition is never met, so this only runs the loopers for 300 ms to let the mine tab
        // settle.
        StandIn.loopUntil(() -> false, 300);
        home.mineFragment.collectHistoryLayout.performClick();
        CupVodCollectActivity favourites = (CupVodCollectActivity) StandIn.next(home);
        waitFor("favourites", () -> favourites.favAdapter.mData.size() == 1);
        assertEquals("疾风行动", text(favourites.favRecycler, 0, R.id.tv_vod_name));
        favourites.manageView.performClick();
        favourites.selectAllView.performClick();
        favourites.deleteView.performClick();
        waitFor("deletion", () -> favourites.favAdapter.mData.isEmpty());
        // Reloading from the server still gives no rows, which proves the server deleted them.
        favourites.loadFavorites();
        StandIn.loopUntil(() -> false, 1000);
        assertEquals(0, favourites.favAdapter.mData.size());
    }

    @Test
    public void j31j32ADownloadMovesFromDownloadingToDownloadedAndItsFilePlays() throws Exception {
        openHome();
        CupDetailActivity detail = play("5");
        detail.downloadView.performClick();
        waitFor("download list", () -> shadowOf(detail).peekNextStartedActivity() != null);
        CupVodDownloadHistoryActivity downloads = (CupVodDownloadHistoryActivity) StandIn.next(detail);
        // Waits until the finished download has moved from the downloading list to the downloaded
        // one.
        waitFor("finished download", () -> downloads.downloadedFragment.adapter.mData.size() == 1);
        assertEquals(0, downloads.downloadingFragment.adapter.mData.size());
        assertEquals("都市侦探 第1集", text(downloads.downloadedFragment.recyclerView, 0, R.id.tv_vod_name));
        Intent player = tapped(downloads, downloads.downloadedFragment.recyclerView, 0);
        assertEquals(CupDownloadVodPlayActivity.class.getName(), player.getComponent().getClassName());
        // The url extra is a local file path, not a network address.
        assertTrue(new File(player.getStringExtra("url")).isFile());
        assertEquals("都市侦探 第1集", player.getStringExtra("title"));
        CupDownloadVodPlayActivity offline = Robolectric.buildActivity(CupDownloadVodPlayActivity.class, player).setup().get();
        // Plays the file offline past 500 ms.
        waitFor("offline playback by itself", () -> offline.videoView.isPlaying() && offline.videoView.getCurrentPosition() > 500);
    }

    // ---- rules the lists rest on

    @Test
    public void searchNeedsAWordAndWithoutMatchOffersHotTopicsAndBackReturnsToHistory() throws Exception {
        CupSearchActivity search = open(CupSearchActivity.class, new Intent());
        search.searchButton.performClick();
        // An empty search word only shows a toast.
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        search.searchInput.setText("无此影片");
        // The clear button appears once the input has text.
        assertEquals(View.VISIBLE, search.clearInputButton.getVisibility());
        search.searchButton.performClick();
        // With no match, the result list shows channel topics in place of videos.
        waitFor("empty result", () -> search.resultRecycler.getVisibility() == View.VISIBLE && search.channelAdapter.mData.size() > 0);
        assertEquals(0, search.vodAdapter.mData.size());
        RecyclerView topics = row(search.resultRecycler, 0).findViewById(R.id.rv_topic_list);
        Intent topic = tapped(search, topics, 0);
        assertEquals(CupTopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("1", topic.getStringExtra("topicId"));
        // The first back returns from results to history, and the second finishes the screen.
        search.onBackPressed();
        assertEquals(View.VISIBLE, search.historyLayout.getVisibility());
        assertEquals(View.GONE, search.resultRecycler.getVisibility());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchHistoryKeepsTheTenNewestWordsOnceAndTheBinEmptiesIt() {
        CupSearchActivity search = open(CupSearchActivity.class, new Intent());
        for (int i = 1; i <= 11; i++) {
            // Saves w1 to w11, so the ten-entry limit drops w1.
            CupSearchActivity.saveSearchHistory(search, "w" + i);
        }
        // Saving w5 again moves it to the front without a duplicate, giving w5, w11 … w6, w4 … w2.
        CupSearchActivity.saveSearchHistory(search, "w5");
        assertEquals(Arrays.asList("w5", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2"), search.historyAdapter.mData);
        search.clearHistoryButton.performClick();
        assertEquals(0, search.historyAdapter.mData.size());
    }

    @Test
    public void searchLoadMoreAsksForTheNextPage() throws Exception {
        CupSearchActivity search = open(CupSearchActivity.class, new Intent());
        search.searchInput.setText("疾风");
        // Feeds a first page directly into the view model, and page_total 3 means more pages
        // remain.
        search.viewModel.searchListResult.setValue(new Gson().fromJson(
                "{\"page_total\":\"3\",\"list\":[{\"vod_id\":\"1\",\"vod_name\":\"疾风行动\",\"vod_class\":[]}]}", VodPageResult.class));
        assertEquals(1, search.currentPage);
        // laying the list out shows its load-more footer, which asks for the next page
        row(search.resultRecycler, 0);
        waitFor("next page", () -> search.currentPage != 1);
        assertEquals(2, search.currentPage);
    }

    @Test
    public void favouritesPageOnAndPullToRefreshStartsAgainFromPageOne() throws Exception {
        logIn();
        for (int id = 1; id <= 8; id++) {
            // Marks videos 1 to 8 as favourites through the API, each answering code "1".
            assertEquals("1", api("/api/app/favVod", "id", "" + id, "status", "1").get("code").getAsString());
        }
        CupVodCollectActivity favourites = open(CupVodCollectActivity.class, new Intent());
        // The first page holds 6 of the 8.
        waitFor("first page", () -> favourites.favAdapter.mData.size() == 6);
        // the load-more footer after the sixth row asks for page 2
        row(favourites.favRecycler, 6);
        waitFor("second page", () -> favourites.favAdapter.mData.size() == 8);
        // A pull reloads from page one and replaces the 8 rows with 6.
        StandIn.pull(favourites.refreshLayout);
        waitFor("page one again", () -> favourites.favAdapter.mData.size() == 6);
        StandIn.loopUntil(() -> false, 1000);
        // After a further second, page 2 has not been appended again.
        assertEquals(6, favourites.favAdapter.mData.size());
    }

    @Test
    public void downloadManagerEditsBothListsAndDeletesTheSelectedFiles() throws Exception {
        // Inserts a finished download straight into the database, so the test needs no real
        // download.
        VodRecord record = new VodRecord();
        record.vodId = "2";
        record.name = "开心一家人";
        record.playNote = "第1集";
        record.playUrl = server.baseUrl() + "/media/2/mp4/1.mp4";
        record.filePath = RuntimeEnvironment.getApplication().getFilesDir() + "/2.mp4";
        AppDatabase.getInstance().getVodRecordDao().insert(record);
        CupVodDownloadHistoryActivity downloads = open(CupVodDownloadHistoryActivity.class, new Intent());
        CupDownloadedFragment done = downloads.downloadedFragment;
        waitFor("downloaded row", () -> done.adapter != null && done.adapter.mData.size() == 1);
        // The right text switches both fragments into manage mode at once.
        downloads.rightText.performClick();
        assertEquals(View.VISIBLE, downloads.downloadingFragment.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, done.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, row(done.recyclerView, 0).findViewById(R.id.iv_check).getVisibility());
        // In manage mode a tap starts no player.
        assertNull(tapped(downloads, done.recyclerView, 0));
        done.deleteView.performClick();
        assertEquals(0, done.adapter.mData.size());
        // Deleting empties the list and the database table.
        assertTrue(AppDatabase.getInstance().getVodRecordDao().getAll().isEmpty());
        downloads.rightText.performClick();
        // Tapping again leaves manage mode and restores the "管理" label.
        assertEquals("管理", downloads.rightText.getText().toString());
        assertEquals(View.GONE, done.bottomLayout.getVisibility());
    }
}
