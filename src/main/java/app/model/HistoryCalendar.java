/*
 * Gson-mapped group of history entries for one calendar date. Year, month, day and count arrive as
 * strings, and two booleans mark whether the year or month heading is shown. Setters let callers
 * rebuild or re-flag a group after parsing, and the nested item type carries the values for each
 * title.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 按日期分组的历史记录
 */
public final class HistoryCalendar {
    /**
     * Date parts and count are kept as strings exactly as sent, so parse them before comparing or
     * doing arithmetic.
     */
    @SerializedName("year")
    private String year;
    @SerializedName("month")
    private String month;
    @SerializedName("count")
    private String count;
    @SerializedName("day")
    private String day;
    @SerializedName("list")
    private List<HistoryItem> list;

    /**
     * Absent keys leave both flags false, so a group read without these keys reports neither
     * heading until a setter turns it on.
     */
    @SerializedName("showYearFlag")
    private boolean showYearFlag;

    @SerializedName("showMonthFlag")
    private boolean showMonthFlag;

    public String getCount() {
        return count;
    }

    public String getDay() {
        return day;
    }

    public List<HistoryItem> getList() {
        return list;
    }

    public String getMonth() {
        return month;
    }

    public boolean isShowMonthFlag() {
        return showMonthFlag;
    }

    public boolean isShowYearFlag() {
        return showYearFlag;
    }

    public String getYear() {
        return year;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setList(List<HistoryItem> list) {
        this.list = list;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setShowMonthFlag(boolean showMonthFlag) {
        this.showMonthFlag = showMonthFlag;
    }

    public void setShowYearFlag(boolean showYearFlag) {
        this.showYearFlag = showYearFlag;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * One title in the group. Only id, name, picture, remarks and score have getters; the type,
     * serial, hits, hot and HD values are filled by Gson but cannot be read outside this class.
     */
    public static final class HistoryItem {
        @SerializedName("vod_id")
        private String vodId;
        @SerializedName("type_id")
        private String typeId;
        @SerializedName("type_id_1")
        private String typeId1;
        @SerializedName("vod_name")
        private String vodName;
        @SerializedName("vod_pic")
        private String vodPic;
        @SerializedName("vod_remarks")
        private String vodRemarks;
        @SerializedName("vod_serial")
        private String vodSerial;
        @SerializedName("vod_score")
        private String vodScore;
        @SerializedName("vod_hits")
        private String vodHits;
        @SerializedName("is_hot")
        private String isHot;
        @SerializedName("is_hd")
        private String isHd;

        public String getVodId() {
            return vodId;
        }

        public String getVodName() {
            return vodName;
        }

        public String getVodPic() {
            return vodPic;
        }

        public String getVodRemarks() {
            return vodRemarks;
        }

        public String getVodScore() {
            return vodScore;
        }
    }
}
