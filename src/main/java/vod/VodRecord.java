/*
 * Room maps each public field to a column of the same name; id is private and set through setId,
 * and an id of 0 lets the database assign one on insert.
 */
package vod;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One episode the user chose to download (table vodDownload). An empty filePath means the
 * download has not finished yet.
 */
@Entity(tableName = "vodDownload")
public class VodRecord {
    @PrimaryKey(autoGenerate = true)
    private int id;
    public String vodId;
    public long updateTime;
    public String name;
    public String playFlag;
    public String playNote;
    public String playUrl;
    public String filePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
