package s2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.GsonBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.model.VodInfo;
import database.AppDatabase;
import downloadutil.VideoDownloader;

/** Watch history written as CupDetailActivity.saveHistory writes it, read back through Room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecordStoreTest {
    @Before
    public void openDatabase() {
        VideoDownloader.context = RuntimeEnvironment.getApplication();
        AppDatabase.initialize();
    }

    private static void save(String id, int playIndex, long time) {
        VodInfo vodInfo = new VodInfo();
        vodInfo.id = id;
        vodInfo.playFlag = "line1";
        vodInfo.playIndex = playIndex;
        vodInfo.seriesMap = new LinkedHashMap<>();
        HistoryEntity history = AppDatabase.getInstance().historyDao().findById(id);
        if (history == null) {
            history = new HistoryEntity();
        }
        history.vodId = id;
        history.updateTime = time;
        history.dataJson = new GsonBuilder().addSerializationExclusionStrategy(RecordStore.exclusionStrategy).create().toJson(vodInfo);
        AppDatabase.getInstance().historyDao().save(history);
    }

    @Test
    public void historyIsKeptPerVideoNewestFirstAndDeleted() {
        save("a", 1, 100);
        save("b", 0, 200);
        save("a", 4, 300);

        VodInfo a = RecordStore.get("a");
        assertEquals(4, a.playIndex);
        assertEquals("line1", a.playFlag);
        assertNull("episode lists are not stored", a.seriesMap);
        ArrayList<VodInfo> all = RecordStore.getAll();
        assertEquals(2, all.size());
        assertEquals("a", all.get(0).id);
        assertEquals("b", all.get(1).id);

        AppDatabase.getInstance().historyDao().delete(AppDatabase.getInstance().historyDao().findById("b"));
        assertNull(RecordStore.get("b"));
        assertEquals(1, RecordStore.getAll().size());
    }
}
