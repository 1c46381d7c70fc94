/*
 * Room row keyed by vodId; updateTime orders the history list and dataJson holds the serialised
 * record.
 */
package s2;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The watch history row of one video: its last VodInfo as JSON (table vodHistory).
 */
@Entity(tableName = "vodHistory")
public class HistoryEntity {
    @PrimaryKey
    @NonNull
    public String vodId = "";
    public long updateTime;
    public String dataJson;
}
