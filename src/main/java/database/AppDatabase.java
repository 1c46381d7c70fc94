/*
 * Keeps one Room database, named "app_database", in a static field, built with the context from
 * VideoDownloader, which must therefore be set before first use. Room generates HistoryDao and
 * CacheDao; the download dao is built by hand from this database with its insert adapter and
 * delete statement, and is kept per instance.
 */
package database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.cache.CacheDao;
import app.cache.CacheEntry;
import app.download.VodDownloadDao;
import downloadutil.VideoDownloader;
import s2.HistoryDao;
import s2.HistoryEntity;
import vod.DeleteVodRecordStatement;
import vod.VodRecord;
import vod.VodRecordInsertAdapter;

/**
 * The app's Room database: download records, watch history and the object cache. Callers use it
 * on the main thread.
 */
@Database(entities = {VodRecord.class, HistoryEntity.class, CacheEntry.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile, so a database built on one thread is seen by the others.
    private static volatile AppDatabase instance;
    private VodDownloadDao vodRecordDao;

    /** Opens the database with the application context App gave VideoDownloader. */
    public static synchronized void initialize() {
        if (instance != null) {
            // Closes the old database before replacing it, so calling initialize again reopens the
            // file.
            instance.close();
        }
        instance = Room.databaseBuilder(VideoDownloader.context, AppDatabase.class, "app_database")
                .allowMainThreadQueries()
                .build();
    }

    public static AppDatabase getInstance() {
        // Built on first use when no initialize call came before.
        if (instance == null) {
            initialize();
        }
        return instance;
    }

    public abstract HistoryDao historyDao();

    public abstract CacheDao cacheDao();

    /** The vodDownload queries, through the hand-kept VodDownloadDao. */
    public synchronized VodDownloadDao getVodRecordDao() {
        // Made once per database instance and then reused; a new instance after initialize builds
        // its own.
        if (vodRecordDao == null) {
            vodRecordDao = new VodDownloadDao(this, new VodRecordInsertAdapter(this), new DeleteVodRecordStatement(this));
        }
        return vodRecordDao;
    }
}
