/*
 * Reads watch history back into VodInfo objects: the DAO supplies the rows, and each row's
 * dataJson is parsed with Gson. The exclusion strategy is public for whoever writes those rows.
 * The reads here use a plain Gson, so a field left out when writing is simply not set when read.
 */
package s2;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.model.VodInfo;
import database.AppDatabase;

/**
 * Watch history: each video's last VodInfo, read back from the vodHistory table.
 */
public final class RecordStore {

    /** The episode lists are left out of the stored JSON; a record keeps what resumes playback. */
    public static final ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            // Matches on the field name alone, so a field called seriesMap or seriesFlags in any
            // serialised class is dropped too.
            return field.getName().equals("seriesMap") || field.getName().equals("seriesFlags");
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    /** Null when the video has no history. */
    public static VodInfo get(String vodId) {
        HistoryEntity history = AppDatabase.getInstance().historyDao().findById(vodId);
        return history == null ? null : new Gson().fromJson(history.dataJson, VodInfo.class);
    }

    /** Newest first. */
    public static ArrayList<VodInfo> getAll() {
        ArrayList<VodInfo> list = new ArrayList<>();
        Gson gson = new Gson();
        // Rows arrive in the DAO's newest-first order and are appended in turn, so the list keeps
        // that order; with no rows the list is empty, never null.
        for (HistoryEntity history : AppDatabase.getInstance().historyDao().getAll()) {
            list.add(gson.fromJson(history.dataJson, VodInfo.class));
        }
        return list;
    }
}
