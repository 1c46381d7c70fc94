/*
 * Room data access for the cache table; Room generates the implementation at build time.
 */
package app.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface CacheDao {
    /** Inserts the entry or replaces the one with the same key. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(CacheEntry entry);

    /** Updates an entry that is already stored. */
    @Update
    void store(CacheEntry entry);

    /**
     * Returns null when no row has the key. The column name is backquoted because KEY is an SQLite
     * keyword.
     */
    @Query("SELECT * FROM cache WHERE `key` = :key")
    CacheEntry load(String key);
}
