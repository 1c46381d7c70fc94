/*
 * Gson-mapped page of notices: paging numbers as strings plus the list of notice entries, each a
 * nested value object with read-only access to its display fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 通知分页
 */
public final class NoticePage {
    /**
     * page and count are parsed but have no getters; only pageTotal and the list can be read from
     * outside.
     */
    @SerializedName("page")
    private String page;
    @SerializedName("count")
    private String count;
    @SerializedName("page_total")
    private String pageTotal;
    /**
     * Null when the key is absent, so check before iterating.
     */
    @SerializedName("list")
    private List<NoticeItem> list;

    public String getPageTotal() {
        return pageTotal;
    }

    public List<NoticeItem> getList() {
        return list;
    }

    /**
     * 通知的一项
     */
    public static final class NoticeItem {
        /**
         * Ids, type, index and status are parsed but not exposed; only title, content, link name,
         * link and time have getters, and all of them are raw strings.
         */
        @SerializedName("notice_id")
        private String noticeId;
        @SerializedName("app_id")
        private String appId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("notice_title")
        private String noticeTitle;
        @SerializedName("notice_type")
        private String noticeType;
        @SerializedName("notice_content")
        private String noticeContent;
        @SerializedName("notice_link_name")
        private String noticeLinkName;
        @SerializedName("notice_link")
        private String noticeLink;
        @SerializedName("notice_index")
        private String noticeIndex;
        @SerializedName("notice_status")
        private String noticeStatus;
        @SerializedName("notice_time")
        private String noticeTime;

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getNoticeLink() {
            return noticeLink;
        }

        public String getNoticeLinkName() {
            return noticeLinkName;
        }

        public String getNoticeTime() {
            return noticeTime;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }
    }
}
