/*
 * Room compiles this statement once and shares it between uses; because id is the primary key,
 * each call deletes at most one row.
 */
package vod;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes one vodDownload row; the caller binds its id to the single parameter.
 */
public final class DeleteVodRecordStatement extends SharedSQLiteStatement {

    public DeleteVodRecordStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM vodDownload WHERE id = ?";
    }
}
