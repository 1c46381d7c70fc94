package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.download.VodDownloadDao;
import app.tool.AppUtils;
import downloadutil.VideoDownloader;
import vod.VodRecord;

/** The download records through the hand-kept VodDownloadDao, and the object cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {
    @Before
    public void openDatabase() {
        VideoDownloader.context = RuntimeEnvironment.getApplication();
        AppDatabase.initialize();
    }

    private static VodRecord record(String vodId, String playNote, long time) {
        VodRecord record = new VodRecord();
        record.vodId = vodId;
        record.name = "Show";
        record.playFlag = "line1";
        record.playNote = playNote;
        record.playUrl = "http://host/" + playNote + ".m3u8";
        record.updateTime = time;
        return record;
    }

    @Test
    public void downloadRecordsAreFoundListedNewestFirstUpdatedAndDeleted() {
        VodDownloadDao dao = AppDatabase.getInstance().getVodRecordDao();
        long first = dao.insert(record("7", "EP1", 100));
        dao.insert(record("7", "EP2", 200));

        VodRecord found = dao.findByKeys("7", "Show", "line1", "EP1");
        assertEquals((int) first, found.getId());
        assertNull(dao.findByKeys("7", "Show", "line1", "EP3"));
        ArrayList<VodRecord> all = dao.getAll();
        assertEquals("EP2", all.get(0).playNote);
        assertEquals("EP1", all.get(1).playNote);

        // A finished download stores its file under the same id.
        found.filePath = "/files/ep1.video";
        dao.insert(found);
        assertEquals(2, dao.getAll().size());
        assertEquals("/files/ep1.video", dao.findByKeys("7", "Show", "line1", "EP1").filePath);

        dao.deleteById(found.getId());
        assertNull(dao.findByKeys("7", "Show", "line1", "EP1"));
        assertEquals(1, dao.getAll().size());
    }

    @Test
    public void savedObjectIsReplacedUnderItsKey() {
        AppUtils.saveObject(1000L, "progress");
        AppUtils.saveObject(2000L, "progress");
        assertEquals(2000L, AppUtils.loadObject("progress"));
        assertNull(AppUtils.loadObject("other"));
    }
}
