/*
 * Room maps this class to one row of the cache table. Because key is the non-null primary key,
 * saving an entry with an existing key replaces that row.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A serialized object stored under a key (table cache).
 */
@Entity(tableName = "cache")
public class CacheEntry {
    @PrimaryKey
    @NonNull
    public String key = "";
    /**
     * May be null; Room stores a byte array as a BLOB.
     */
    public byte[] data;
}
