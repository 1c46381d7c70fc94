/*
 * Wraps SQLiteOpenHelper: onCreate builds the table when the database file is new, and onUpgrade
 * replaces it when the version passed to the constructor rises.
 */
package downloaddb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download engine's table: one row per task url with its state, sizes and local file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE = "video_download_info";

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // video_url is the primary key, so a url has at most one row; IF NOT EXISTS keeps a second
        // call from failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (video_url TEXT PRIMARY KEY, title TEXT, group_name TEXT,"
                + " state INTEGER, error_code INTEGER, type INTEGER, progress REAL, downloaded INTEGER, total INTEGER,"
                + " segments INTEGER, total_segments INTEGER, local_path TEXT, mime TEXT, update_time INTEGER)");
    }

    /** The rows are a cache of the files on disk, so an older table is rebuilt. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase loses every stored row; onCreate then builds an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
