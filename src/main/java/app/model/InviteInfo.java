/*
 * Gson model of one page of an invite summary: invite, active and coin totals plus a list of coin
 * log records with paging fields. All counts are strings; page and count are parsed but have no
 * getters, so paging relies on getPageTotal alone.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class InviteInfo {
    @SerializedName("invite_num")
    private String inviteNum;
    @SerializedName("active_num")
    private String activeNum;
    @SerializedName("coin_num")
    private String coinNum;
    @SerializedName("list")
    private List<InviteRecord> list;
    @SerializedName("page")
    private String page;
    @SerializedName("page_total")
    private String pageTotal;
    @SerializedName("count")
    private String count;

    public final String getActiveNum() {
        return activeNum;
    }

    public final String getCoinNum() {
        return coinNum;
    }

    public final String getInviteNum() {
        return inviteNum;
    }

    public final List<InviteRecord> getList() {
        return list;
    }

    /**
     * String total page count, null if absent; parse it to an integer before comparing.
     */
    public final String getPageTotal() {
        return pageTotal;
    }

    /**
     * One coin log entry; only its coin amount, name and time are exposed, as raw strings, so any
     * time formatting is left to the caller.
     */
    public static final class InviteRecord {
        @SerializedName("clog_id")
        private String clogId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("clog_name")
        private String clogName;
        @SerializedName("user_id_1")
        private String userId1;
        @SerializedName("clog_type")
        private String clogType;
        @SerializedName("clog_coin")
        private String clogCoin;
        @SerializedName("clog_time")
        private String clogTime;
        @SerializedName("clog_remarks")
        private String clogRemarks;

        public final String getClogCoin() {
            return clogCoin;
        }

        public final String getClogName() {
            return clogName;
        }

        public final String getClogTime() {
            return clogTime;
        }
    }
}
