/*
 * Room access to the vodHistory table, keyed by vodId: look up one row, list every row, upsert or
 * remove one.
 */
package s2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface HistoryDao {
    @Query("SELECT * FROM vodHistory WHERE vodId = :vodId")
    HistoryEntity findById(String vodId);

    /** Newest first. */
    @Query("SELECT * FROM vodHistory ORDER BY updateTime DESC")
    List<HistoryEntity> getAll();

    /**
     * REPLACE overwrites the row of an existing vodId, so each video keeps only one history row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(HistoryEntity history);

    @Delete
    void delete(HistoryEntity history);
}
