/*
 * Gson model of one topic page: the topic's name, picture and content text, one page of its
 * videos, and string paging fields. Only page_total among the paging fields has a getter, so the
 * current page number and video total are parsed but not exposed. TopicVod carries fuller video
 * data than the home-screen card, including actor, area, year, blurb and class.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TopicDetail {
    @SerializedName("topic_id")
    private String topicId;
    /**
     * Null when vod_list is absent, and an empty list when the JSON array is empty.
     */
    @SerializedName("vod_list")
    private List<TopicVod> vodList;
    @SerializedName("topic_name")
    private String topicName;
    @SerializedName("topic_pic")
    private String topicPic;
    @SerializedName("topic_content")
    private String topicContent;
    @SerializedName("page_current")
    private String pageCurrent;
    @SerializedName("page_total")
    private String pageTotal;
    @SerializedName("page_vod_total")
    private String pageVodTotal;

    /**
     * Returned as the raw string; a caller must parse it before comparing with a page counter.
     */
    public final String getPageTotal() {
        return pageTotal;
    }

    public final String getTopicContent() {
        return topicContent;
    }

    public final String getTopicName() {
        return topicName;
    }

    public final String getTopicPic() {
        return topicPic;
    }

    public final List<TopicVod> getVodList() {
        return vodList;
    }

    /**
     * Hot and HD flags, serial, hits and remarks are parsed without getters.
     */
    public static final class TopicVod {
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
        @SerializedName("vod_actor")
        private String vodActor;
        @SerializedName("vod_area")
        private String vodArea;
        @SerializedName("vod_year")
        private String vodYear;
        /**
         * The only list-typed field in TopicVod: Gson expects a JSON array of strings here and
         * throws on a single string.
         */
        @SerializedName("vod_class")
        private List<String> vodClass;
        @SerializedName("vod_remarks")
        private String vodRemarks;
        @SerializedName("vod_serial")
        private String vodSerial;
        /**
         * Score stays a string, so formatting or sorting by it needs explicit parsing.
         */
        @SerializedName("vod_score")
        private String vodScore;
        @SerializedName("vod_hits")
        private String vodHits;
        @SerializedName("is_hot")
        private String isHot;
        @SerializedName("is_hd")
        private String isHd;
        @SerializedName("vod_blurb")
        private String vodBlurb;

        public final String getVodActor() {
            return vodActor;
        }

        public final String getVodArea() {
            return vodArea;
        }

        public final String getVodBlurb() {
            return vodBlurb;
        }

        public final List<String> getVodClass() {
            return vodClass;
        }

        public final String getVodId() {
            return vodId;
        }

        public final String getVodName() {
            return vodName;
        }

        public final String getVodPic() {
            return vodPic;
        }

        public final String getVodScore() {
            return vodScore;
        }

        public final String getVodYear() {
            return vodYear;
        }
    }
}
