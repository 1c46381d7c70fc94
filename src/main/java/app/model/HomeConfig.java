/*
 * Models a JSON object with three keys: a single notice, a list of type entries under type, and an
 * adv block. Getters exist only for the notice and the type list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HomeConfig {
    @SerializedName("notice") private Notice notice;
    /**
     * The JSON key is type; the field is named typeList, and each element maps id, name and flag.
     */
    @SerializedName("type") private List<TypeItem> typeList;
    @SerializedName("adv") private NoticeAdv adv;

    public Notice getNotice() {
        return notice;
    }

    public List<TypeItem> getTypeList() {
        return typeList;
    }

    /**
     * Every notice key, ids and time included, arrives as a string. Only the title, content, link
     * name and link are exposed.
     */
    public static final class Notice {
        @SerializedName("notice_id") private String noticeId;
        @SerializedName("notice_title") private String noticeTitle;
        @SerializedName("notice_content") private String noticeContent;
        @SerializedName("notice_link_name") private String noticeLinkName;
        @SerializedName("notice_link") private String noticeLink;
        @SerializedName("app_id") private String appId;
        @SerializedName("user_id") private String userId;
        @SerializedName("notice_time") private String noticeTime;
        @SerializedName("notice_type") private String noticeType;
        @SerializedName("notice_index") private String noticeIndex;
        @SerializedName("notice_status") private String noticeStatus;

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getNoticeLink() {
            return noticeLink;
        }

        public String getNoticeLinkName() {
            return noticeLinkName;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }
    }

    public static final class TypeItem {
        @SerializedName("id") private String typeId;
        @SerializedName("name") private String typeName;
        /**
         * Parsed but given no getter.
         */
        @SerializedName("flag") private String flag;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Entries are List<Object>, so Gson fills them with generic maps, lists, Double numbers or
     * strings, depending on the JSON.
     */
    public static final class NoticeAdv {
        @SerializedName("banner_adv1") private List<Object> bannerAdv1;
        @SerializedName("online_time_adv") private List<Object> onlineTimeAdv;
    }
}
