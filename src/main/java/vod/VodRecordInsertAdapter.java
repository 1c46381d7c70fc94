/*
 * Room binds each VodRecord into the one compiled insert statement; bind fills the eight
 * placeholders in the column order of createQuery.
 */
package vod;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts a VodRecord, replacing the row with the same id; id 0 gets a new id.
 */
public final class VodRecordInsertAdapter extends EntityInsertionAdapter<VodRecord> {

    public VodRecordInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so SQLite assigns a new key; any other id, say 12,
        // replaces the existing row 12 through OR REPLACE.
        return "INSERT OR REPLACE INTO `vodDownload` (`id`,`vodId`,`updateTime`,`name`,`playFlag`,`playNote`,`playUrl`,`filePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, VodRecord record) {
        // Indices start at 1 and follow the column list of the query: id, vodId, updateTime, name,
        // playFlag, playNote, playUrl, filePath.
        statement.bindLong(1, record.getId());
        bindText(statement, 2, record.vodId);
        statement.bindLong(3, record.updateTime);
        bindText(statement, 4, record.name);
        bindText(statement, 5, record.playFlag);
        bindText(statement, 6, record.playNote);
        bindText(statement, 7, record.playUrl);
        bindText(statement, 8, record.filePath);
    }

    /**
     * A null String has to be bound as SQL NULL with bindNull and cannot be passed to bindString,
     * so every text column goes through here.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
